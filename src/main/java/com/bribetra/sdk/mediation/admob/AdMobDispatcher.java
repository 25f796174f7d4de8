package com.bribetra.sdk.mediation.admob;

/**
 * Held by AdMobMediator; it has no work of its own yet.
 */
final class AdMobDispatcher {
}
