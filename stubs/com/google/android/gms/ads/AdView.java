// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner's view. A click on a loaded banner leaves the application.
 */
public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(final Context context) {
        super(context);
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(final AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest request) {
        // The stub loads synchronously, so loaded is set before loadAd returns. The real SDK loads
        // asynchronously.
        this.loaded = request.load(this.getContext(), this.adUnitId, this.adSize, this.adListener);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (this.loaded && this.adListener != null) {
            this.adListener.onAdLeftApplication();
        }
        return handled;
    }

    /**
     * Destroys the banner: nothing reaches its listener afterwards.
     */
    public void destroy() {
        this.adListener = null;
    }

}
