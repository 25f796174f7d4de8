// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's global settings; each call is logged with its values.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(final Context context, final String appId) {
        // This only logs. The real call initializes the SDK.
        Log.i("Ads", "initialize(" + context.getPackageName() + ", " + appId + ")");
    }

    public static void setAppMuted(final boolean muted) {
        Log.i("Ads", "setAppMuted(" + muted + ")");
    }

    public static void setAppVolume(final float volume) {
        Log.i("Ads", "setAppVolume(" + volume + ")");
    }

}
