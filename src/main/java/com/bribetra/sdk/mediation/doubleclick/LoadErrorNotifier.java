package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.google.android.gms.ads.AdRequest;

/**
 * Classe utilitaire qui notifie le chargement et les erreurs produites
 * par AdMob, s'adapte à notre système de mediation.
 */
public final class LoadErrorNotifier {

	/**
	 * Constructeur
	 *
	 * @param adapter Adapter.
	 */
	public LoadErrorNotifier(MediationAdapter adapter) {
		this.adapter = adapter;
	}

	private MediationAdapter adapter = null;
	/**
	 * Listener qui reçoit les événements de type onLoad().
	 */
	AdLoadListener listener = null;

	/**
	 * A appeler lorsque adapter.onLoad() est appelé par AdMob.
	 */
	public final void notifyLoaded() {
		if (this.listener != null) {
			this.listener.onAdLoaded();
		}
	}

	/**
	 * A appeler lorsque adapter.onError(int) est appelé par AdMob.
	 *
	 * @param errorCode Code d'erreur sous la forme d'un int.
	 */
	public final void notifyError(int errorCode) {

		// Without a load listener the error is dropped; it is not kept for a listener set later.
		if (this.listener != null) {
			// Codes with no case below keep this value, so anything outside 0 to 3 is reported as
			// UNKNOWN.
			MediationError.ErrorType errorType = MediationError.ErrorType.UNKNOWN;

			// Codes d'erreur AdMob.
			switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					errorType = MediationError.ErrorType.UNKNOWN;
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					errorType = MediationError.ErrorType.INTEGRATION;
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					errorType = MediationError.ErrorType.NETWORK;
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					errorType = MediationError.ErrorType.NO_MORE_INVENTORY;
					break;
			}

			// The raw code is kept as the message, so an unmapped code still reaches the listener
			// with its number; for example, 7 gives "7".
			MediationError error = new MediationError(this.adapter, errorType, Integer.toString(errorCode));
			this.listener.onError(error);
		}
	}

}
