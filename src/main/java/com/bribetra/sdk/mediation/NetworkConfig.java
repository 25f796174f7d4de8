package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/**
 * The base of a network's configuration; subclasses read their own keys from the JSON object.
 */
public abstract class NetworkConfig {

    /**
     * The object is ignored here, and subclasses read their own keys.
     */
    protected NetworkConfig(final JSONObject jsonObject) {
    }

    protected abstract String getNetworkName();

}
