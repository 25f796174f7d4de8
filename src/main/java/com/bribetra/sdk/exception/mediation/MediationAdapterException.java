/*
 * Checked root that the adapter config and banner-size exceptions extend, and that load and loadAd
 * declare; it only passes message and cause to Exception.
 */
package com.bribetra.sdk.exception.mediation;

/**
 * The base of the adapter exceptions.
 */
public class MediationAdapterException extends Exception {

    public MediationAdapterException(final String message) {
        super(message);
    }

    public MediationAdapterException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
