package com.bribetra.sdk.model.consent;

/**
 * The user's answer to the consent request.
 */
public enum ConsentStatus {
    ACCEPTED,
    /**
     * In the AdMob tests, DECLINED drops the user info and adds "npa=1" to requests.
     */
    DECLINED,
    UNKNOWN
}
