package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.NetworkConfigException;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;

import org.json.JSONObject;

/**
 * A mediation network: configured from JSON, started, then asked for banner and interstitial
 * adapters.
 */
public interface MediationProvider {

    boolean supportsBanner();

    boolean supportsInterstitial();

    String getName();

    /**
     * The enabled flag comes back in each onBannerClicked call.
     */
    BannerMediationAdapter createBanner(Context context, BannerSize bannerSize, boolean enabled);

    InterstitialMediationAdapter createInterstitial(Activity activity);

    /**
     * @return the version of the network's SDK, or null when it is unknown.
     */
    String getVersion(Context context);

    /**
     * Starts the ads SDK only when Google Play services is at version code 9,000,000 or above.
     */
    void start(Context context);

    /**
     * May be called before configure().
     */
    void setConsent(Context context, ConsentStatus consent);

    /**
     * A config that fails to read throws and keeps the earlier config.
     */
    void configure(Context context, JSONObject config) throws NetworkConfigException;

    void setUserInfo(UserInfo userInfo);

    boolean isConfigured();

    /**
     * @return the task that initializes the network, or null when start() does it directly.
     */
    InitializerTask getInitializer();

    NetworkConfig getConfig();

}
