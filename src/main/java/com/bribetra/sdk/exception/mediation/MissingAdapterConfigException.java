package com.bribetra.sdk.exception.mediation;

/**
 * An adapter was given no configuration.
 */
public class MissingAdapterConfigException extends AdapterConfigException {

    /**
     * Thrown for a null config, and it carries no cause.
     */
    public MissingAdapterConfigException(final String network) {
        super(network + ": missing adapter config");
    }

}
