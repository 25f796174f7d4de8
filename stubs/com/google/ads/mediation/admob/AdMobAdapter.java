// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.ads.mediation.admob;

/**
 * The key under which a request carries its extras bundle.
 */
public final class AdMobAdapter {
}
