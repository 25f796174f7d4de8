// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad. Having no screen to keep it on, show() opens and closes it at once.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(final Context context) {
        this.context = context;
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest request) {
        this.loaded = request.load(this.context, this.adUnitId, "interstitial", this.adListener);
    }

    /**
     * @return whether an ad is loaded and not shown yet.
     */
    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        if (!this.loaded) {
            Log.w("Ads", "The interstitial wasn't loaded yet.");
            return;
        }
        this.loaded = false;
        Log.i("Ads", "Showing interstitial " + this.adUnitId);
        // This closes at once. A real interstitial closes only when the user dismisses it.
        if (this.adListener != null) {
            this.adListener.onAdOpened();
            this.adListener.onAdClosed();
        }
    }

}
