package com.bribetra.sdk.model.banner;

/**
 * The banner sizes that the mediation core asks for.
 */
public enum BannerSize {
    /**
     * An adapter may refuse a size by throwing UnsupportedBannerSizeException from getSize().
     */
    BANNER_320x50,
    BANNER_300x250,
    BANNER_728x90,
    BANNER_AUTO
}
