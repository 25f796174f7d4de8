package com.bribetra.sdk.mediation.doubleclick;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.BaseNetworkSettings;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.NetworkExtension;
import com.bribetra.sdk.mediation.admob.AdsInitializer;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.Targeting;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.network.InitializationInfo;
import com.bribetra.sdk.util.SdkVersionUtils;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.json.JSONObject;

/**
 * Représente le réseau de mediation DoubleClick.
 */
public final class DoubleClickNetwork implements MediationNetwork {

	/**
	 * Constructeur
	 */
	public DoubleClickNetwork() {
		// Échoue si le SDK DoubleClick n'est pas présent.
		PublisherAdRequest.class.getSimpleName();
	}

	/**
	 * Stays null until loadSettings succeeds; isConfigured() reports exactly that.
	 */
	private DoubleClickSettings settings = null;

	private Targeting targeting = null;

	@Override
	public final String getName() {
		return "DoubleClick";
	}

	@Override
	public final InterstitialMediationAdapter createInterstitialAdapter(Activity activity) {
		InterstitialAdapter result = new InterstitialAdapter(this);
		// Sets the package-visible field directly, with the same effect as setActivity.
		result.activity = activity;
		return result;
	}

	@Override
	public final BannerMediationAdapter createBannerAdapter(Context context, BannerSize bannerSize, boolean enabled) {
		return new BannerAdapter(this, context, bannerSize, enabled);
	}

	@Override
	public final NetworkExtension getNetworkExtension() {
		return null;
	}

	@Override
	public final String getSdkVersion(Context context) {
		return SdkVersionUtils.getVersion(context);
	}

	@Override
	public final BaseNetworkSettings getSettings() {
		return this.settings;
	}

	@Override
	public final boolean isBannerSupported() {
		return true;
	}

	@Override
	public final boolean isInterstitialSupported() {
		return true;
	}

	@Override
	public final void loadSettings(Context context, JSONObject rawSettings) throws InvalidNetworkConfigException {
		// A malformed config throws before the assignment, so any earlier settings are kept.
		this.settings = new DoubleClickSettings(rawSettings);
	}

	@Override
	public final boolean isConfigured() {
		return this.settings != null;
	}

	@Override
	public final void initialize(Context context) {
		// Requires loadSettings first; mode and value come from the optional "m" and "v" entries.
		AdsInitializer adsInitializer = new AdsInitializer(context).setMode(this.settings.mode);
		adsInitializer.volume = this.settings.value;
		adsInitializer.initialize();

	}

	@Override
	public final void setInitializationInfo(Context context, InitializationInfo info) {
	}

	@Override
	public final void setTargeting(Targeting targeting) {
		this.targeting = targeting;
	}

	/**
	 * Renvoi un builder de request AdMob.
	 *
	 * @return Un builder de request AdMob.
	 */
	public final AdRequestBuilder getRequestBuilder() {
		// A fresh builder on every call, so each request picks up the targeting and settings
		// current at that moment; targeting may be null.
		AdRequestBuilder builder = new AdRequestBuilder(this.settings);
		builder.targeting = this.targeting;
		return builder;
	}

}
