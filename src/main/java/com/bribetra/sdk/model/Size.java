package com.bribetra.sdk.model;

/**
 * A width and a height, in pixels.
 */
public final class Size {

    public final int width;
    public final int height;

    /**
     * There are no checks, so any ints are kept, as 320 and 50 for BANNER_320x50.
     */
    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

}
