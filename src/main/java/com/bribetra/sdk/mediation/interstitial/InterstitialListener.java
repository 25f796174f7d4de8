package com.bribetra.sdk.mediation.interstitial;

/**
 * Hears an interstitial being shown, closed and clicked.
 */
public interface InterstitialListener {

    void onInterstitialShown();

    /**
     * In the tests, this follows onInterstitialShown.
     */
    void onInterstitialClosed(InterstitialMediationAdapter adapter);

    void onInterstitialClicked(InterstitialMediationAdapter adapter);

}
