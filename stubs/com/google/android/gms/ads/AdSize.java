// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A banner size in dp; the smart banner takes the screen's full width.
 */
public final class AdSize {

    private static final int FULL_WIDTH = -1;

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    /**
     * The height is fixed at 50 dp here. The real smart banner's height depends on the screen
     * height.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    private final int width;
    private final int height;

    private AdSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(final Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return this.width == FULL_WIDTH ? metrics.widthPixels : Math.round(this.width * metrics.density);
    }

    public int getHeightInPixels(final Context context) {
        return Math.round(this.height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return (this.width == FULL_WIDTH ? "FULL_WIDTH" : Integer.toString(this.width)) + "x" + this.height;
    }

}
