/*
 * Forwards ad load outcomes from an AdMob ad listener to a mediation AdLoadListener. AdMob's
 * integer failure codes become MediationError values tagged with the owning adapter. The adapters
 * assign the listener field directly from setLoadListener. Every notify method does nothing while
 * that field is null, so events that arrive before a listener is set are dropped rather than
 * queued.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.google.android.gms.ads.AdRequest;

/**
 * Relays the AdListener callback to the given listener.
 */
public final class AdEventRelay {

    MediationAdapter adapter = null;
    /**
     * Package-private so the adapters can assign it; replacing it redirects only events that come
     * later.
     */
    AdLoadListener listener = null;

    public AdEventRelay(final MediationAdapter adapter) {
        this.adapter = adapter;
    }

    public final void notifyLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    public final void notifyFailedToLoad(final int errorCode) {
        if (this.listener != null) {
            // Codes outside the switch keep UNKNOWN; for example, an unlisted code 99 yields an
            // UNKNOWN error whose message is "99".
            MediationError.ErrorType errorType = MediationError.ErrorType.UNKNOWN;
            // Maps the AdMob error code to the mediation error type.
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
            // Passes the adapter given to the constructor, so each error names the banner or
            // interstitial it came from.
            this.notifyError(new MediationError(this.adapter, errorType, Integer.toString(errorCode)));
        }
    }

    public final void notifyError(final MediationError error) {
        if (this.listener != null) {
            this.listener.onError(error);
        }
    }

}
