package com.bribetra.sdk.mediation.doubleclick;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.MissingAdapterConfigException;
import com.bribetra.sdk.exception.mediation.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.model.Size;
import com.bribetra.sdk.model.banner.BannerSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.json.JSONObject;

/**
 * Adapter qui encapsule un objet PublisherAdView.
 */
public final class BannerAdapter implements BannerMediationAdapter {

	/**
	 * Constructeur
	 *
	 * @param network    Le réseau de mediation qui gère ce BannerAdapter.
	 * @param context    Context.
	 * @param bannerSize Dimension de la bannière.
	 * @param enabled    Valeur transmise au listener lorsque l'utilisateur quitte l'application.
	 */
	public BannerAdapter(DoubleClickNetwork network, Context context, BannerSize bannerSize, boolean enabled) {
		this.network = network;
		this.context = context;
		this.bannerSize = bannerSize;
		this.enabled = enabled;
	}

	private DoubleClickNetwork network = null;

	private Context context = null;

	private BannerSize bannerSize = null;

	private AdUnitSettings settings = null;

	private PublisherAdView adView = null;

	boolean loaded = false;
	boolean enabled;

	/**
	 * Objet délégué de rapport d'erreur, lorsque nécessaire.
	 */
	LoadErrorNotifier errorReporter = new LoadErrorNotifier(this);

	private AdListener adListener = new AdListener() {

		@Override
		public final void onAdLoaded() {
			// Set before notifying, so isLoaded() already returns true while the load listener
			// runs.
			loaded = true;
			errorReporter.notifyLoaded();
		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			// Failures only reach the load listener; loaded is left as it was.
			errorReporter.notifyError(errorCode);
		}

		@Override
		public final void onAdLeftApplication() {
			if (listener != null) {
				// Leaving the application is reported as a click, passing the enabled flag given
				// at construction.
				listener.onBannerClicked(BannerAdapter.this, enabled);
			}
		}
	};

	/**
	 * Listener sur la bannière.
	 */
	BannerListener listener = null;


	@Override
	public final MediationProvider getProvider() {
		return this.network;
	}

	@Override
	public final AdapterConfig getConfig() {
		return this.settings;
	}

	@Override
	public final void setOptions(MediationOptions parameters) {
		// nothing to do
	}

	@Override
	public final void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void setLoadListener(AdLoadListener listener) {
		// Load and error events go through errorReporter, so the listener is stored there, not in
		// this adapter.
		this.errorReporter.listener = listener;
	}

	@Override
	public final void load() {
		// nothing to do
	}

	@Override
	public final boolean shouldRetry(int resultCode) {
		return false;
	}

	@Override
	public final View getView() {
		return this.adView;
	}

	@Override
	public final void configure(JSONObject jsonData) throws AdapterConfigException {

		// A missing config is reported with the network name; an unreadable one fails inside
		// AdUnitSettings instead.
		if (jsonData == null) {
			throw new MissingAdapterConfigException(network.getName());
		}

		this.settings = new AdUnitSettings(jsonData);
	}

	/**
	 * Convertit la taille de bannière en AdSize qu'AdMob utilise.
	 *
	 * @return AdSize.
	 * @throws UnsupportedBannerSizeException Si la conversion n'est pas possible.
	 */
	private AdSize toAdSize() throws UnsupportedBannerSizeException {

		// Each supported BannerSize maps to one AdSize constant; any other enum value throws.
		switch (this.bannerSize) {
			case BANNER_AUTO:
				return AdSize.SMART_BANNER;
			case BANNER_300x250:
				return AdSize.MEDIUM_RECTANGLE;
			case BANNER_320x50:
				return AdSize.BANNER;
			case BANNER_728x90:
				return AdSize.LEADERBOARD;
			default:
				throw new UnsupportedBannerSizeException(this, this.bannerSize);
		}
	}

	@Override
	public final void loadAd() throws UnsupportedBannerSizeException {

		this.loaded = false;
		if (this.adView != null) {
			this.adView.destroy();
		}
		// configure must have run first, since settings supplies the unit id.
		this.adView = new PublisherAdView(this.context);
		this.adView.setAdUnitId(this.settings.adUnitId);
		// An unsupported size throws here, before any request is built.
		this.adView.setAdSizes(toAdSize());
		this.adView.setAdListener(this.adListener);

		// The request uses the targeting and the family and child flags that the network holds at
		// this call.
		PublisherAdRequest request =
			this.network.getRequestBuilder().build();

		this.adView.loadAd(request);
	}

	@Override
	public final Size getSize() throws UnsupportedBannerSizeException {
		AdSize size = this.toAdSize();
		// Uses the same conversion as loadAd(), resolved against the context, so an unsupported size
		// throws here too.
		return new Size(size.getWidthInPixels(this.context), size.getHeightInPixels(this.context));
	}

	@Override
	public final boolean isLoaded() {
		// Both checks are needed: destroy() does not clear loaded, so without the view check a
		// destroyed adapter would still report true.
		return this.adView != null && this.loaded;
	}

	@Override
	public final void destroy() {
		if (this.adView != null) {
			this.adView.destroy();
		}

		// Both references are dropped even when no view was built, so getView() then returns null
		// and isLoaded() returns false.
		this.adView = null;
		this.context = null;
	}

}
