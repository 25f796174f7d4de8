package com.bribetra.sdk.model;

import java.util.Calendar;
import java.util.Date;

/**
 * What the app knows of its user, for targeting.
 */
public final class UserInfo {

    public enum Gender {
        MALE,
        FEMALE
    }

    /**
     * Either field may be null when it is unknown.
     */
    public Gender gender;

    public Calendar birthday;

    /**
     * @return the birthday as a Date, or null when it is unknown.
     */
    public Date getBirthdayDate() {
        // The Date holds the Calendar's instant, and the Calendar's time zone is not kept.
        return this.birthday != null ? this.birthday.getTime() : null;
    }

}
