// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads;

/**
 * Hears an ad's events; each one does nothing until overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(final int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

}
