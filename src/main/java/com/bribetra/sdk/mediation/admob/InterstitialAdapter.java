/*
 * Wraps an AdMob InterstitialAd as an InterstitialMediationAdapter for its AdMobMediator. The
 * expected order is setActivity, configure, loadAd, then show once isLoaded is true. loadAd builds
 * a new InterstitialAd on the activity, using the configured ad unit and a request from the
 * provider. Load results pass through the AdEventRelay, while open, close and leave-application
 * events go to the InterstitialListener. Unlike the banner, this adapter keeps no loaded flag:
 * isLoaded asks the current InterstitialAd.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.MediationAdapterException;
import com.bribetra.sdk.exception.mediation.MissingAdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * Handles interstitial ads using AdMob
 */
public final class InterstitialAdapter implements InterstitialMediationAdapter {

    Activity activity = null;
    private AdMobMediator provider = null;
    /**
     * Uses BannerConfig only for its ad unit ID, parsed from the same aui key as banners.
     */
    private BannerConfig config = null;
    private InterstitialAd interstitial = null;
    private AdRequest adRequest = null;
    AdEventRelay eventRelay = new AdEventRelay(this);
    InterstitialListener listener = null;
    private final AdListener adListener =
            new AdListener() {
                @Override
                public final void onAdLoaded() {
                    eventRelay.notifyLoaded();
                }

                @Override
                public final void onAdFailedToLoad(final int errorCode) {
                    eventRelay.notifyFailedToLoad(errorCode);
                }

                @Override
                public final void onAdOpened() {
                    if (InterstitialAdapter.this.listener != null) {
                        InterstitialAdapter.this.listener.onInterstitialShown();
                    }
                }

                @Override
                public final void onAdClosed() {
                    if (InterstitialAdapter.this.listener != null) {
                        InterstitialAdapter.this.listener.onInterstitialClosed(InterstitialAdapter.this);
                    }
                }

                @Override
                public final void onAdLeftApplication() {
                    if (InterstitialAdapter.this.listener != null) {
                        // Leaving the application is reported as a click on this interstitial.
                        InterstitialAdapter.this.listener.onInterstitialClicked(InterstitialAdapter.this);
                    }
                }
            };

    public InterstitialAdapter(final AdMobMediator provider) {
        this.provider = provider;
    }

    @Override
    public final void load() throws MediationAdapterException {
        // Only the activity check runs here and may throw MediationAdapterException; no ad is
        // requested until loadAd.
        new ActivityChecker(this, this.activity).check();
    }

    @Override
    public final void setActivity(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(final AdLoadListener listener) {
        this.eventRelay.listener = listener;
    }

    @Override
    public final void setOptions(final MediationOptions config) {
    }

    @Override
    public final void setInterstitialListener(final InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public final void configure(final JSONObject adapterConfig) throws AdapterConfigException {
        if (adapterConfig == null) {
            throw new MissingAdapterConfigException(this.provider.getName());
        }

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
    public final void loadAd() {
        // Each call replaces the previous InterstitialAd; setActivity and configure must have run,
        // since the activity is its context and config supplies the ad unit ID.
        this.interstitial = new InterstitialAd(this.activity);
        this.interstitial.setAdUnitId(this.config.adUnitId);
        this.interstitial.setAdListener(this.adListener);

        this.adRequest = this.provider.createRequestBuilder()
                .build();

        this.interstitial.loadAd(this.adRequest);
    }

    @Override
    public final void show() {
        // Requires a prior loadAd, since interstitial is null until then.
        this.interstitial.show();
    }

    @Override
    public final boolean isLoaded() {
        // Asks the SDK rather than tracking a flag, so this turns true only after AdMob finishes
        // loading the current ad.
        return this.interstitial != null && this.interstitial.isLoaded();
    }

    @Override
    public final void destroy() {
        if (this.interstitial != null) {
            // Detaching the listener stops later callbacks from this ad reaching the relay and the
            // InterstitialListener after destroy.
            this.interstitial.setAdListener(null);
        }
        this.interstitial = null;
    }

    @Override
    public final MediationProvider getProvider() {
        return this.provider;
    }

}
