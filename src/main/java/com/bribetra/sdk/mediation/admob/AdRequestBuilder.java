/*
 * Turns an AdMobConfig, optional user info and a personalization choice into a Google AdRequest.
 * Non-personalized requests get the npa extra and omit gender and birthday. The config's family,
 * child-directed, under-age and content-rating settings apply in either case. Extras are collected
 * into one bundle, which is attached for AdMobAdapter only when something was put in it.
 */
package com.bribetra.sdk.mediation.admob;

import android.os.Bundle;

import com.bribetra.sdk.model.UserInfo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Use this class to build an admob AdRequest instance.
 */
public final class AdRequestBuilder {

    private AdMobConfig config;

    UserInfo userInfo;

    private boolean nonPersonalized;

    public AdRequestBuilder(final AdMobConfig config) {
        this.config = config;
        nonPersonalized = false;
    }

    public final AdRequestBuilder setNonPersonalized(final Boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
        return this;
    }

    /**
     * @return the AdMob AdRequest
     */
    public final AdRequest build() {
        AdRequest.Builder result = new AdRequest.Builder();

        Bundle extras = new Bundle();
        if (this.nonPersonalized) {
            extras.putString("npa", "1");
        }

        if (!this.nonPersonalized && this.userInfo != null) {
            if (this.userInfo.gender != null) {
                // 0: unknown, 1: male, 2: female
                int gender = AdRequest.GENDER_UNKNOWN;
                // Only MALE and FEMALE are mapped; any other gender value keeps GENDER_UNKNOWN,
                // which is still passed to setGender.
                switch (this.userInfo.gender) {
                    case MALE:
                        gender = AdRequest.GENDER_MALE;
                        break;
                    case FEMALE:
                        gender = AdRequest.GENDER_FEMALE;
                }
                result.setGender(gender);
            }

            if (this.userInfo.birthday != null) {
                result.setBirthday(this.userInfo.getBirthdayDate());
            }
        }

        // These Boolean fields are unboxed here; AdMobConfig's constructor fills all three from
        // getBoolean, so configs it builds never hold null.
        if (this.config.designedForFamilies) {
            extras.putBoolean("is_designed_for_families", true);
            result.setIsDesignedForFamilies(true);
        }

        if (this.config.childDirected) {
            result.tagForChildDirectedTreatment(true);
        }

        if (this.config.underAgeOfConsent) {
            extras.putBoolean("tag_for_under_age_of_consent", true);
        }

        if (this.config.maxAdContentRating != null) {
            extras.putString("max_ad_content_rating", this.config.maxAdContentRating);
        }

        // Skipping the empty bundle means a personalized request with all flags off carries no
        // network extras.
        if (!extras.isEmpty()) {
            result.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return result.build();
    }

}
