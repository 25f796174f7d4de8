package com.bribetra.sdk.mediation.interstitial;

import android.app.Activity;

import com.bribetra.sdk.mediation.MediationAdapter;

/**
 * An adapter that shows a full-screen ad over an activity.
 */
public interface InterstitialMediationAdapter extends MediationAdapter {

    void setActivity(Activity activity);

    void setInterstitialListener(InterstitialListener listener);

    /**
     * After it closes, isLoaded() is false.
     */
    void show();

}
