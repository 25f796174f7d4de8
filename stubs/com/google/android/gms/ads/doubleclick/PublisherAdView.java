// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A publisher's banner view; it loads and clicks as an AdView does, at its first size.
 */
public final class PublisherAdView extends AdView {

    public PublisherAdView(final Context context) {
        super(context);
    }

    public void setAdSizes(final AdSize... adSizes) {
        // Only the first size is kept, unlike the real SDK.
        this.setAdSize(adSizes[0]);
    }

    public void loadAd(final PublisherAdRequest request) {
        this.loadAd(request.request);
    }

}
