/*
 * Reads the per-placement AdMob ad unit ID from the aui key, on top of the fields parsed by
 * AdapterConfig; the banner and interstitial adapters both use it.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AdMob adapter configuration for an ad format.
 */
public final class BannerConfig extends AdapterConfig {

    public String adUnitId;

    /**
     * Constructor from JSON object
     */
    public BannerConfig(final JSONObject jsonObject) throws AdapterConfigException {
        super(jsonObject);
        try {
            // getString throws when aui is missing, and the catch turns that into an
            // AdapterConfigException naming AdMob.
            this.adUnitId = jsonObject.getString("aui");
        } catch (JSONException e) {
            throw new AdapterConfigException("AdMob", e);
        }
    }

    @Override
    protected final String getNetwork() {
        return "AdMob";
    }

}
