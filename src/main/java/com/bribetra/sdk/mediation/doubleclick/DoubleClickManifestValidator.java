package com.bribetra.sdk.mediation.doubleclick;

import android.app.Activity;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.admob.ActivityChecker;

/**
 * Holds the checker that the DoubleClick interstitial fills with the manifest's requirements.
 */
final class DoubleClickManifestValidator {

    /**
     * Errors from check() name the adapter's provider.
     */
    final ActivityChecker checker;

    DoubleClickManifestValidator(final MediationAdapter adapter, final Activity activity) {
        this.checker = new ActivityChecker(adapter, activity);
    }

}
