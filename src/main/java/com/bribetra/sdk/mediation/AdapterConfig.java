package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/**
 * The base of an adapter's configuration; subclasses read their own keys from the JSON object.
 */
public abstract class AdapterConfig {

    /**
     * The object is ignored here, and each subclass reads its own keys.
     */
    protected AdapterConfig(final JSONObject jsonObject) {
    }

    protected abstract String getNetwork();

}
