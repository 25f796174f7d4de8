/*
 * Collects manifest requirements through the require methods, then verifies them in one pass:
 * check() reads the package info of the activity's own package, tests each requirement against its
 * requested permissions, declared activities and application meta-data, and gathers every failure.
 * The require calls must come before check(). check() returns normally when nothing fails, or
 * throws a single MediationAdapterException that names the provider and lists every unmet item.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bribetra.sdk.exception.mediation.MediationAdapterException;
import com.bribetra.sdk.mediation.MediationAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks that an adapter has an activity, and that the activity's package declares in its
 * manifest what was required of it.
 */
public final class ActivityChecker {

    /**
     * Maps the configChanges flag names this checker understands to their ActivityInfo bit masks;
     * any other name fails the attribute check.
     */
    private static final Map<String, Integer> CONFIG_CHANGES = new HashMap<>();

    static {
        CONFIG_CHANGES.put("keyboard", ActivityInfo.CONFIG_KEYBOARD);
        CONFIG_CHANGES.put("keyboardHidden", ActivityInfo.CONFIG_KEYBOARD_HIDDEN);
        CONFIG_CHANGES.put("orientation", ActivityInfo.CONFIG_ORIENTATION);
        CONFIG_CHANGES.put("screenLayout", ActivityInfo.CONFIG_SCREEN_LAYOUT);
        CONFIG_CHANGES.put("uiMode", ActivityInfo.CONFIG_UI_MODE);
        CONFIG_CHANGES.put("screenSize", ActivityInfo.CONFIG_SCREEN_SIZE);
        CONFIG_CHANGES.put("smallestScreenSize", ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE);
    }

    private final MediationAdapter adapter;
    private final Activity activity;
    /**
     * Requirements are only ever added, so a name required twice is reported twice when missing.
     */
    private final List<String> permissions = new ArrayList<>();
    private final List<String> metaData = new ArrayList<>();
    /**
     * Insertion order keeps missing activities in the order they were required; requiring the same
     * class again replaces its earlier attributes.
     */
    private final Map<String, Map<String, String>> activities = new LinkedHashMap<>();

    public ActivityChecker(final MediationAdapter adapter, final Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void requirePermission(final String permission) {
        this.permissions.add(permission);
    }

    public void requireMetaData(final String name) {
        this.metaData.add(name);
    }

    /**
     * @param attributes the manifest attributes, such as "android:theme", and the values that the
     *                   declared activity must have.
     */
    public void requireActivity(final String className, final Map<String, String> attributes) {
        this.activities.put(className, attributes);
    }

    /**
     * @throws MediationAdapterException naming the network and every requirement that is missing.
     */
    public void check() throws MediationAdapterException {
        // Read before the null check so that every message, the no-activity one included, starts
        // with the provider name.
        String network = this.adapter.getProvider().getName();
        if (this.activity == null) {
            throw new MediationAdapterException(network + ": no activity");
        }

        PackageInfo info;
        try {
            // The three flags fill requestedPermissions, activities and applicationInfo.metaData;
            // without them the package manager leaves those fields null.
            info = this.activity.getPackageManager().getPackageInfo(
                    this.activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA
            );
        } catch (PackageManager.NameNotFoundException e) {
            throw new MediationAdapterException(network + ": the activity's package is not installed", e);
        }

        // Failures are collected rather than thrown one by one, so one message lists them all,
        // e.g. "N: the manifest lacks permission P, meta-data M".
        List<String> missing = new ArrayList<>();
        // requestedPermissions is null when the app requests none; the empty array then marks
        // every required permission missing.
        List<String> requested = Arrays.asList(
                info.requestedPermissions != null ? info.requestedPermissions : new String[0]);
        for (String permission : this.permissions) {
            if (!requested.contains(permission)) {
                missing.add("permission " + permission);
            }
        }

        // A null bundle means no meta-data is declared, so each required name is reported.
        Bundle declaredMetaData = info.applicationInfo.metaData;
        for (String name : this.metaData) {
            if (declaredMetaData == null || !declaredMetaData.containsKey(name)) {
                missing.add("meta-data " + name);
            }
        }

        for (Map.Entry<String, Map<String, String>> required : this.activities.entrySet()) {
            ActivityInfo declared = this.findActivity(info.activities, required.getKey());
            // An undeclared activity is reported once and its attributes are not checked.
            if (declared == null) {
                missing.add("activity " + required.getKey());
                continue;
            }
            // Each differing attribute adds its own entry; requiring configChanges
            // "orientation|screenSize" of an activity that sets only the orientation bit adds one
            // entry for that whole value.
            for (Map.Entry<String, String> attribute : required.getValue().entrySet()) {
                if (!this.hasAttribute(declared, attribute.getKey(), attribute.getValue())) {
                    missing.add("activity " + required.getKey() + " " + attribute.getKey()
                            + "=\"" + attribute.getValue() + "\"");
                }
            }
        }

        if (!missing.isEmpty()) {
            throw new MediationAdapterException(network + ": the manifest lacks " + String.join(", ", missing));
        }
    }

    /**
     * Compares against ActivityInfo.name, which holds the fully qualified class name, so className
     * must use that form; a null array finds nothing.
     */
    private ActivityInfo findActivity(final ActivityInfo[] declared, final String className) {
        if (declared != null) {
            for (ActivityInfo activityInfo : declared) {
                if (className.equals(activityInfo.name)) {
                    return activityInfo;
                }
            }
        }
        return null;
    }

    private boolean hasAttribute(final ActivityInfo declared, final String name, final String value) {
        switch (name) {
            case "android:configChanges":
                // Every flag named in "a|b|c" must be set.
                for (String flagName : value.split("\\|")) {
                    // A name outside CONFIG_CHANGES fails, as does any named flag whose bit the
                    // activity leaves clear.
                    Integer flag = CONFIG_CHANGES.get(flagName);
                    if (flag == null || (declared.configChanges & flag) == 0) {
                        return false;
                    }
                }
                return true;
            case "android:theme":
                // "@android:style/Theme.Translucent" names the resource "android:style/Theme.Translucent".
                int theme = this.activity.getResources().getIdentifier(value.substring(1), null, null);
                // getIdentifier returns 0 for an unknown resource, and that counts as missing
                // rather than matching an activity whose theme is 0.
                return theme != 0 && declared.theme == theme;
            default:
                // An attribute that this checker cannot read counts as missing.
                return false;
        }
    }

}
