/*
 * Reports an unreadable adapter config as the network name plus the cause's message, so the cause
 * must not be null; subclasses write their own text.
 */
package com.bribetra.sdk.exception.mediation;

/**
 * An adapter's configuration could not be read.
 */
public class AdapterConfigException extends MediationAdapterException {

    public AdapterConfigException(final String network, final Throwable cause) {
        super(network + ": invalid adapter config: " + cause.getMessage(), cause);
    }

    protected AdapterConfigException(final String message) {
        super(message);
    }

}
