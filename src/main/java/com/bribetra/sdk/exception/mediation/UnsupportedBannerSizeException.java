package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.model.banner.BannerSize;

/**
 * A banner adapter was asked for a size that its network does not serve.
 */
public class UnsupportedBannerSizeException extends MediationAdapterException {

    /**
     * The adapter must have a provider. The size prints by its enum name, as "AdMob: unsupported
     * banner size BANNER_728x90".
     */
    public UnsupportedBannerSizeException(final MediationAdapter adapter, final BannerSize bannerSize) {
        super(adapter.getProvider().getName() + ": unsupported banner size " + bannerSize);
    }

}
