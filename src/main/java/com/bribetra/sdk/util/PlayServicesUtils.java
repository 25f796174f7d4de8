package com.bribetra.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the version of the installed Google Play services.
 */
public final class PlayServicesUtils {

    private static final String PACKAGE_NAME = "com.google.android.gms";

    private PlayServicesUtils() {
    }

    /**
     * @return the version code of Google Play services, or null when it is not installed.
     */
    public static Integer getVersionCode(final Context context) {
        PackageInfo info = getPackageInfo(context);
        // The result can be null, and a caller that unboxes it throws.
        return info != null ? info.versionCode : null;
    }

    /**
     * @return the version name of Google Play services, or null when it is not installed.
     */
    public static String getVersionName(final Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    private static PackageInfo getPackageInfo(final Context context) {
        try {
            // Flags 0 is enough, since only the basic package info holding the version is needed.
            return context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is expected and is reported as null.
            return null;
        }
    }

}
