/*
 * Parses the network-level AdMob settings from a JSON object, on top of the fields read by
 * NetworkConfig. The four flags dff, cdt, tfuac and m are required. The keys k, v and macr are
 * optional and leave their fields null when absent.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.mediation.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AdMob adapter configuration.
 */
public final class AdMobConfig extends NetworkConfig {

    public String appId;
    public Float volume;
    public String maxAdContentRating;
    public boolean muted;
    public Boolean designedForFamilies;
    public Boolean childDirected;
    public Boolean underAgeOfConsent;

    /**
     * Constructor from JSON object
     */
    public AdMobConfig(final JSONObject jsonObject) throws NetworkConfigException {
        super(jsonObject);
        try {
            // getBoolean throws JSONException when a key is missing or not boolean-like, and the
            // catch rethrows it as NetworkConfigException, so a config lacking any of the four
            // flags cannot be built.
            this.designedForFamilies = jsonObject.getBoolean("dff");
            this.childDirected = jsonObject.getBoolean("cdt");
            this.underAgeOfConsent = jsonObject.getBoolean("tfuac");
            this.muted = jsonObject.getBoolean("m");
            if (jsonObject.has("k")) {
                this.appId = jsonObject.getString("k");
            }
            if (jsonObject.has("v")) {
                // Narrowed from double to float; when the key is absent, volume stays null and
                // AdsInitializer skips its volume override.
                this.volume = (float) jsonObject.getDouble("v");
            }
            if (jsonObject.has("macr")) {
                this.maxAdContentRating = jsonObject.getString("macr");
            }
        } catch (JSONException e) {
            throw new NetworkConfigException("AdMob", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "AdMob";
    }

}
