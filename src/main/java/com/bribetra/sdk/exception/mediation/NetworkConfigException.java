package com.bribetra.sdk.exception.mediation;

/**
 * A network's configuration could not be read.
 */
public class NetworkConfigException extends Exception {

    /**
     * Not a MediationAdapterException, so a catch of that type misses it.
     */
    public NetworkConfigException(final String network, final Throwable cause) {
        super(network + ": invalid network config: " + cause.getMessage(), cause);
    }

}
