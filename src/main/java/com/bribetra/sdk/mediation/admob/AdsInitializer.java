/*
 * Initializes the Mobile Ads SDK once, and again whenever a new app ID is set, then applies mute
 * and volume settings. The app ID and the initialized flag are static, so all instances share
 * them, and both are read and written under the class lock. setAppId must be called before
 * initialize for an ID change to trigger a fresh MobileAds.initialize.
 */
package com.bribetra.sdk.mediation.admob;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bribetra.sdk.util.PlayServicesUtils;
import com.google.android.gms.ads.MobileAds;

/**
 * Used to initialize the AdMob SDK.
 */
public class AdsInitializer {

    private Context context;
    private static String appId;
    public Float volume = null;
    private boolean muted = false;
    private boolean appIdChanged = false;
    private static boolean initialized = false;

    public AdsInitializer(final Context context) {
        this.context = context;
    }

    public final AdsInitializer setMuted(final Boolean muted) {
        if (muted != null) {
            this.muted = muted;
        }
        return this;
    }

    /**
     * Only a non-null ID that differs from the stored one is recorded and marks this instance as
     * changed; null keeps the stored ID. For example, after one instance stores "a", a later
     * instance passing "a" leaves appIdChanged false.
     */
    public final AdsInitializer setAppId(final String appId) {
        synchronized (AdsInitializer.class) {
            if (AdsInitializer.appId != null || appId != null) {
                if (appId != null && !appId.equals(AdsInitializer.appId)) {
                    AdsInitializer.appId = appId;
                    this.appIdChanged = true;
                }
            }
        }
        return this;
    }

    /**
     * Initializes the ads subsystem.
     */
    @SuppressLint("MissingPermission")
    public final void initialize() {
        Integer gmsVersion = PlayServicesUtils.getVersionCode(this.context);

        // Devices without Play Services, or with a version code below 9,000,000, skip both
        // initialization and the audio settings.
        if (gmsVersion == null || gmsVersion < 9_000_000) {
            return;
        }

        synchronized (AdsInitializer.class) {
            if (!AdsInitializer.initialized || this.appIdChanged) {
                AdsInitializer.initialized = true;
                MobileAds.initialize(this.context.getApplicationContext(), AdsInitializer.appId);
            }
        }

        MobileAds.setAppMuted(this.muted);

        // Volume is first reset to 0 when muted or 1 otherwise, then replaced by the configured
        // value when unmuted; for example, muted false with volume 0.5 ends at 0.5.
        MobileAds.setAppVolume(this.muted ? 0f : 1f);

        if (!this.muted && this.volume != null) {
            MobileAds.setAppVolume(this.volume);
        }
    }

}
