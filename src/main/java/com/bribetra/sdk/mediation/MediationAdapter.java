package com.bribetra.sdk.mediation;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.MediationAdapterException;

import org.json.JSONObject;

/**
 * What banner and interstitial adapters share.
 */
public interface MediationAdapter {

    void setLoadListener(AdLoadListener listener);

    void setOptions(MediationOptions options);

    /**
     * A null config throws MissingAdapterConfigException. A config that fails to read leaves the
     * earlier one in place.
     */
    void configure(JSONObject adapterConfig) throws AdapterConfigException;

    /**
     * @return whether a failed load should be tried again.
     */
    boolean shouldRetry(int attemptNumber);

    AdapterConfig getConfig();

    /**
     * Checks the integration before an ad is requested.
     */
    void load() throws MediationAdapterException;

    /**
     * Requests an ad; the result reaches the load listener.
     */
    void loadAd() throws MediationAdapterException;

    boolean isLoaded();

    /**
     * After this, isLoaded() is false and a banner's view is null.
     */
    void destroy();

    MediationProvider getProvider();

}
