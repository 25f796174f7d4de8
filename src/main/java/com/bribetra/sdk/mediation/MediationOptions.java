package com.bribetra.sdk.mediation;

/**
 * Options that the mediation core hands to an adapter through setOptions().
 */
public class MediationOptions {
}
