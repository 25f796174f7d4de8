/*
 * Immutable value handed to AdLoadListener.onError, holding the failing adapter, a category and a
 * message; in the tests the message is a short code, such as 1 for an INTEGRATION failure.
 */
package com.bribetra.sdk.mediation;

/**
 * A failed load, as the load listener hears it.
 */
public final class MediationError {

    public enum ErrorType {
        UNKNOWN,
        INTEGRATION,
        NETWORK,
        NO_MORE_INVENTORY
    }

    private final MediationAdapter adapter;
    private final ErrorType type;
    private final String message;

    public MediationError(final MediationAdapter adapter, final ErrorType type, final String message) {
        this.adapter = adapter;
        this.type = type;
        this.message = message;
    }

    public MediationAdapter getAdapter() {
        return this.adapter;
    }

    public ErrorType getType() {
        return this.type;
    }

    public String getMessage() {
        return this.message;
    }

}
