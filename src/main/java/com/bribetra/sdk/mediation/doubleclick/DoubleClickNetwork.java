/*
 * Holds the DoubleClick network settings and user targeting, and creates banner and interstitial
 * adapters that keep a reference back to this object. The adapters call getRequestBuilder on every
 * ad load, so each request reflects the settings and targeting current at that moment. configure
 * must succeed before start, because start reads the settings, and isConfigured reports whether
 * that has happened.
 */
package com.bribetra.sdk.mediation.doubleclick;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.InitializerTask;
import com.bribetra.sdk.mediation.admob.AdsInitializer;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.util.PlayServicesUtils;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.json.JSONObject;

/**
 * Représente le réseau de mediation DoubleClick.
 */
public final class DoubleClickNetwork implements MediationProvider {

	/**
	 * Constructeur
	 */
	public DoubleClickNetwork() {
		// Échoue si le SDK DoubleClick n'est pas présent.
		PublisherAdRequest.class.getSimpleName();
	}

	/**
	 * Stays null until configure succeeds; isConfigured() reports exactly that.
	 */
	private DoubleClickSettings settings = null;

	/**
	 * Stays null until setUserInfo is called; AdRequestBuilder then skips gender and birthday
	 * targeting.
	 */
	private UserInfo targeting = null;

	@Override
	public final String getName() {
		return "DoubleClick";
	}

	@Override
	public final InterstitialMediationAdapter createInterstitial(Activity activity) {
		InterstitialAdapter result = new InterstitialAdapter(this);
		result.activity = activity;
		return result;
	}

	@Override
	public final BannerMediationAdapter createBanner(Context context, BannerSize bannerSize, boolean enabled) {
		return new BannerAdapter(this, context, bannerSize, enabled);
	}

	@Override
	public final InitializerTask getInitializer() {
		// No initializer task is supplied; SDK setup happens in start instead.
		return null;
	}

	@Override
	public final String getVersion(Context context) {
		return PlayServicesUtils.getVersionName(context);
	}

	@Override
	public final NetworkConfig getConfig() {
		return this.settings;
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
	public final void configure(Context context, JSONObject rawSettings) throws NetworkConfigException {
		// If DoubleClickSettings throws, the assignment never runs, so earlier settings (or null)
		// remain in place.
		this.settings = new DoubleClickSettings(rawSettings);
	}

	@Override
	public final boolean isConfigured() {
		return this.settings != null;
	}

	@Override
	public final void start(Context context) {
		// Requires configure first; muted and volume come from the optional "m" and "v" entries.
		AdsInitializer adsInitializer = new AdsInitializer(context).setMuted(this.settings.muted);
		// volume stays null when the optional "v" entry was absent and is passed on unchanged.
		adsInitializer.volume = this.settings.volume;
		adsInitializer.initialize();

	}

	/**
	 * Consent is not stored or forwarded by this provider.
	 */
	@Override
	public final void setConsent(Context context, ConsentStatus consent) {
	}

	@Override
	public final void setUserInfo(UserInfo targeting) {
		// Only read when getRequestBuilder runs, so a change affects the next ad load, not one
		// already requested.
		this.targeting = targeting;
	}

	/**
	 * Renvoi un builder de request AdMob.
	 *
	 * @return Un builder de request AdMob.
	 */
	public final AdRequestBuilder getRequestBuilder() {
		// A new builder is made on each call, so no targeting or settings carry over between
		// requests.
		AdRequestBuilder builder = new AdRequestBuilder(this.settings);
		builder.targeting = this.targeting;
		return builder;
	}

}
