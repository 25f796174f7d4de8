package com.bribetra.sdk.mediation.banner;

import android.view.View;

import com.bribetra.sdk.exception.mediation.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.model.Size;

/**
 * An adapter that shows a banner in a view.
 */
public interface BannerMediationAdapter extends MediationAdapter {

    void setBannerListener(BannerListener listener);

    /**
     * Throws when the network does not serve the size asked for. BANNER_320x50 gives 320x50 px.
     */
    Size getSize() throws UnsupportedBannerSizeException;

    /**
     * Null after destroy().
     */
    View getView();

}
