// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A publisher's interstitial; it loads and shows as an InterstitialAd does.
 */
public final class PublisherInterstitialAd extends InterstitialAd {

    public PublisherInterstitialAd(final Context context) {
        super(context);
    }

    public void loadAd(final PublisherAdRequest request) {
        this.loadAd(request.request);
    }

}
