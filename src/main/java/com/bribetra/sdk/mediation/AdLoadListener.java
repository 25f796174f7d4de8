package com.bribetra.sdk.mediation;

/**
 * Hears the result of an adapter's load.
 */
public interface AdLoadListener {

    void onAdLoaded();

    /**
     * In the tests, a failed loadAd() arrives here rather than being thrown.
     */
    void onError(MediationError error);

}
