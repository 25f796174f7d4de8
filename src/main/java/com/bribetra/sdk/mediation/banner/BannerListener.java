package com.bribetra.sdk.mediation.banner;

/**
 * Hears a banner's clicks.
 */
public interface BannerListener {

    /**
     * In the tests, enabled is the flag the banner was created with.
     */
    void onBannerClicked(BannerMediationAdapter adapter, boolean enabled);

}
