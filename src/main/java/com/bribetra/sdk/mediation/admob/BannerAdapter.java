/*
 * Wraps an AdMob AdView as a BannerMediationAdapter for its AdMobMediator. After configure
 * supplies the ad unit ID, each loadAd call destroys any previous view, builds a fresh AdView of
 * the mapped size and loads a request from the provider. AdMob's callbacks flow through
 * adListener: load results go into the AdEventRelay and clicks go to the BannerListener. The
 * loaded flag and adView together decide isLoaded, and destroy releases the view and the context.
 */
package com.bribetra.sdk.mediation.admob;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.MissingAdapterConfigException;
import com.bribetra.sdk.exception.mediation.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.model.Size;
import com.bribetra.sdk.model.banner.BannerSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

public final class BannerAdapter implements BannerMediationAdapter {

    private AdMobMediator provider = null;
    private Context context = null;
    private BannerSize bannerSize = null;
    private BannerConfig config = null;
    private AdView adView = null;
    boolean loaded = false;
    /**
     * Built with this adapter so that the MediationErrors it creates name this banner as their
     * source.
     */
    AdEventRelay eventRelay = new AdEventRelay(this);
    BannerListener listener = null;
    private AdListener adListener =
            new AdListener() {
                @Override
                public final void onAdLoaded() {
                    // Set before notifying, so a listener calling isLoaded() from onAdLoaded sees
                    // true. Only this callback sets the flag; loadAd() clears it.
                    BannerAdapter.this.loaded = true;
                    BannerAdapter.this.eventRelay.notifyLoaded();
                }

                @Override
                public final void onAdFailedToLoad(final int errorCode) {
                    BannerAdapter.this.eventRelay.notifyFailedToLoad(errorCode);
                }

                @Override
                public final void onAdLeftApplication() {
                    if (BannerAdapter.this.listener != null) {
                        // Leaving the application is reported as a banner click, passing along the
                        // enabled value given to the constructor.
                        BannerAdapter.this.listener.onBannerClicked(BannerAdapter.this, BannerAdapter.this.enabled);
                    }
                }
            };

    boolean enabled = false;

    public BannerAdapter(
            final AdMobMediator provider,
            final Context context,
            final BannerSize bannerSize,
            final boolean enabled
    ) {
        this.provider = provider;
        this.context = context;
        this.bannerSize = bannerSize;
        this.enabled = enabled;
    }

    /**
     * Returns the AdMob AdSize that correspond to the given banner size.
     *
     * @return The AdMob AdSize that correspond to the given banner size.
     */
    private AdSize getAdSize() throws UnsupportedBannerSizeException {
        // Each supported BannerSize maps to one AdMob constant, for example BANNER_320x50 to
        // AdSize.BANNER; any other value falls out of the switch and throws
        // UnsupportedBannerSizeException.
        switch (this.bannerSize) {
            case BANNER_320x50:
                return AdSize.BANNER;
            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdSize.LEADERBOARD;
            case BANNER_AUTO:
                return AdSize.SMART_BANNER;
        }
        throw new UnsupportedBannerSizeException(this, this.bannerSize);
    }

    @Override
    public final void load() {
    }

    @Override
    public final void setLoadListener(final AdLoadListener listener) {
        this.eventRelay.listener = listener;
    }

    @Override
    public final void setOptions(final MediationOptions config) {
    }

    @Override
    public final void setBannerListener(final BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void configure(final JSONObject adapterConfig) throws AdapterConfigException {
        if (adapterConfig == null) {
            throw new MissingAdapterConfigException(this.provider.getName());
        }

        // Replaces any earlier config; a missing aui key throws AdapterConfigException from
        // BannerConfig.
        this.config = new BannerConfig(adapterConfig);
    }

    @Override
    public final boolean shouldRetry(final int attemptNumber) {
        return false;
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.config;
    }

    @Override
    public final void loadAd() throws UnsupportedBannerSizeException {
        // Cleared first so isLoaded reports false while the replacement view loads.
        this.loaded = false;
        if (this.adView != null) {
            // Each load replaces the view, so a caller holding an earlier getView result must
            // fetch it again.
            this.adView.destroy();
        }

        this.adView = new AdView(this.context);
        // configure must have run before this, since config supplies the ad unit ID.
        this.adView.setAdUnitId(this.config.adUnitId);
        this.adView.setAdSize(this.getAdSize());
        this.adView.setAdListener(this.adListener);

        AdRequest adRequest = this.provider.createRequestBuilder()
                .build();

        this.adView.loadAd(adRequest);
    }

    @Override
    public final Size getSize() throws UnsupportedBannerSizeException {
        // Pixel dimensions depend on the context's screen density, so this needs the context,
        // which destroy clears.
        AdSize adSize = this.getAdSize();
        return new Size(
                adSize.getWidthInPixels(this.context),
                adSize.getHeightInPixels(this.context)
        );
    }

    @Override
    public final boolean isLoaded() {
        // A view alone is not enough: each loadAd resets loaded, and only onAdLoaded sets it.
        return this.adView != null && this.loaded;
    }

    @Override
    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }

        // Nulling both fields makes isLoaded false and getView return null afterwards.
        this.adView = null;
        this.context = null;
    }

    @Override
    public final MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public final View getView() {
        // Null before the first loadAd and after destroy.
        return this.adView;
    }

}
