/*
 * Acts as the AdMob MediationProvider. It holds the parsed network config, consent and user info,
 * creates banner and interstitial adapters that point back to it, and builds ad requests for them.
 * configure must run before start, because start only executes the InitializerTask that configure
 * creates. Until then, start does nothing and isConfigured reports false. Consent and user info
 * are read each time createRequestBuilder runs, so changes affect only requests built afterwards.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.NetworkConfigException;
import com.bribetra.sdk.mediation.InitializerTask;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.util.PlayServicesUtils;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

public final class AdMobMediator implements MediationProvider {

    AdMobConfig config = null;
    private InitializerTask initializerTask;
    private UserInfo userInfo = null;
    private ConsentStatus consent;
    AdMobDispatcher dispatcher = new AdMobDispatcher();

    public AdMobMediator() {
        // The returned name is discarded; the call only makes constructing this provider require
        // that the InterstitialAd class resolve, so a missing ads library fails here with
        // NoClassDefFoundError.
        InterstitialAd.class.getSimpleName();
    }

    @Override
    public final boolean supportsBanner() {
        return true;
    }

    @Override
    public final boolean supportsInterstitial() {
        return true;
    }

    @Override
    public final String getName() {
        return "AdMob";
    }

    @Override
    public final BannerMediationAdapter createBanner(
            final Context context,
            final BannerSize bannerSize,
            final boolean enabled
    ) {
        return new BannerAdapter(this, context, bannerSize, enabled);
    }

    @Override
    public final InterstitialMediationAdapter createInterstitial(final Activity activity) {
        InterstitialAdapter interstitial = new InterstitialAdapter(this);
        // The activity is stored before returning because InterstitialAdapter.load checks it and
        // loadAd uses it as the ad's context.
        interstitial.setActivity(activity);
        return interstitial;
    }

    @Override
    public final String getVersion(final Context context) {
        return PlayServicesUtils.getVersionName(context);
    }

    @Override
    public final void start(final Context context) {
        if (this.initializerTask != null) {
            this.initializerTask.execute();
        }
    }

    @Override
    public final void setConsent(Context context, ConsentStatus consent) {
        this.consent = consent;
    }

    @Override
    public final void configure(Context context, JSONObject config) throws NetworkConfigException {
        this.config = new AdMobConfig(config);
        // Each configure call replaces the task; the Runnable reads this.config when it runs, so
        // it sees the most recent configuration rather than the one current when the task was
        // created.
        this.initializerTask = new InitializerTask(
                new Runnable() {
                    @Override
                    public void run() {
                        AdsInitializer initModule = new AdsInitializer(context)
                                .setAppId(AdMobMediator.this.config.appId)
                                .setMuted(AdMobMediator.this.config.muted);
                        initModule.volume = AdMobMediator.this.config.volume;
                        initModule.initialize();
                    }
                }
        );
    }

    @Override
    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final InitializerTask getInitializer() {
        return this.initializerTask;
    }

    @Override
    public final NetworkConfig getConfig() {
        return this.config;
    }

    /**
     * Consent maps to the npa extra. ACCEPTED gives personalized requests, and DECLINED or UNKNOWN
     * give non-personalized ones. Any other value, including null when setConsent was never
     * called, returns the builder untouched with its default of personalized.
     */
    public final AdRequestBuilder createRequestBuilder() {
        AdRequestBuilder result = new AdRequestBuilder(this.config);
        // The user info is shared by reference, and AdRequestBuilder uses it only when the request
        // is personalized.
        result.userInfo = this.userInfo;

        boolean nonPersonalized;
        if (consent == ConsentStatus.ACCEPTED) {
            nonPersonalized = false;
        } else if (consent == ConsentStatus.DECLINED || consent == ConsentStatus.UNKNOWN) {
            nonPersonalized = true;
        } else {
            return result;
        }

        result.setNonPersonalized(nonPersonalized);
        return result;
    }

}
