package com.bribetra.sdk.mediation.doubleclick;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationAdapterException;
import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.MissingAdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Adapter qui encapsule un objet PublisherInterstitialAd.
 */
public final class InterstitialAdapter implements InterstitialMediationAdapter {

	/**
	 * Constructeur
	 *
	 * @param network Le réseau de mediation qui gère cet InterstitialAdapter.
	 */
	public InterstitialAdapter(DoubleClickNetwork network) {
		this.network = network;
	}

	/**
	 * Package-visible so DoubleClickNetwork can set it at creation; loadAd() and load()
	 * both use it.
	 */
	Activity activity = null;

	private DoubleClickNetwork network;

	private AdUnitSettings settings = null;

	private PublisherInterstitialAd interstitial = null;

	private PublisherAdRequest adRequest = null;

	/**
	 * Objet délégué de rapport d'erreur, lorsque nécessaire.
	 */
	LoadErrorNotifier errorReporter = new LoadErrorNotifier(this);

	/**
	 * Listener sur l'interstitiel.
	 */
	InterstitialListener listener = null;

	/**
	 * Listener sur l'interstitiel d'AdMob.
	 */
	private final AdListener adListener = new AdListener() {

		@Override
		public final void onAdLoaded() {
			// No loaded flag is kept here; isLoaded() asks the interstitial object instead.
			errorReporter.notifyLoaded();
		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			errorReporter.notifyError(errorCode);
		}

		@Override
		public final void onAdLeftApplication() {
			if (listener != null) {
				// Leaving the application is reported as a click.
				listener.onInterstitialClicked(InterstitialAdapter.this);
			}
		}

		@Override
		public final void onAdClosed() {
			if (listener != null) {
				listener.onInterstitialClosed(InterstitialAdapter.this);
			}
		}

		@Override
		public final void onAdOpened() {
			if (listener != null) {
				// Opening the ad is reported as the ad being shown.
				listener.onInterstitialShown();
			}
		}
	};

	@Override
	public final MediationProvider getProvider() {
		return this.network;
	}

	@Override
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final AdapterConfig getConfig() {
		return this.settings;
	}

	@Override
	public final void setOptions(MediationOptions parameters) {

	}

	@Override
	public final void setInterstitialListener(InterstitialListener listener) {
		this.listener = listener;
	}

	@Override
	public final void setLoadListener(AdLoadListener listener) {
		this.errorReporter.listener = listener;
	}

	@Override
	public final void configure(JSONObject jsonData) throws AdapterConfigException {
		if (jsonData == null) {
			throw new MissingAdapterConfigException(this.network.getName());
		}

		this.settings = new AdUnitSettings(jsonData);
	}

	@Override
	public final void load() throws MediationAdapterException {
		// Validation runs against the current activity, so it must be set first, either at
		// creation or through setActivity.
		DoubleClickManifestValidator validator = new DoubleClickManifestValidator(this, this.activity);

		validator.checker.requirePermission("android.permission.INTERNET");
		validator.checker.requirePermission("android.permission.ACCESS_NETWORK_STATE");

		validator.checker.requireMetaData("com.google.android.gms.version");

		// L'AdActivity doit être déclarée dans le manifest avec ces attributs.
		HashMap<String, String> adActivityAttributes = new HashMap<>();
		adActivityAttributes.put(
			"android:configChanges",
				"keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
		adActivityAttributes.put("android:theme", "@android:style/Theme.Translucent");
		validator.checker.requireActivity("com.google.android.gms.ads.AdActivity", adActivityAttributes);

		validator.checker.check();
	}

	@Override
	public final void loadAd() {
		// A new interstitial bound to the current activity is created on every load; settings must
		// already be set by configure.
		this.interstitial = new PublisherInterstitialAd(this.activity);
		this.interstitial.setAdUnitId(this.settings.adUnitId);
		this.interstitial.setAdListener(this.adListener);

		// The request is kept in a field and built with the targeting current at this call.
		this.adRequest = this.network.getRequestBuilder().build();
		this.interstitial.loadAd(this.adRequest);
	}

	@Override
	public final void show() {
		// Only valid after loadAd(), which is what creates the interstitial.
		this.interstitial.show();
	}

	@Override
	public final boolean isLoaded() {
		// The interstitial is null before loadAd() and after destroy(), so both states report not
		// loaded.
		return this.interstitial != null && this.interstitial.isLoaded();
	}

	@Override
	public final boolean shouldRetry(int resultCode) {
		return false;
	}

	@Override
	public final void destroy() {
		// Only the reference is dropped; afterwards isLoaded() returns false.
		this.interstitial = null;
	}

}
