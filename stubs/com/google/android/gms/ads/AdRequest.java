// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ad request: what its builder was given. Loading one answers at once, on the calling thread.
 */
public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final Integer gender;
    private final Date birthday;
    private final Boolean childDirected;
    private final Boolean designedForFamilies;
    private final Map<String, Bundle> extras;

    AdRequest(final Builder builder) {
        this.gender = builder.gender;
        this.birthday = builder.birthday;
        this.childDirected = builder.childDirected;
        this.designedForFamilies = builder.designedForFamilies;
        this.extras = new LinkedHashMap<>(builder.extras);
    }

    /**
     * Logs the load, then tells the listener how it ended.
     *
     * @return whether an ad was loaded.
     */
    boolean load(final Context context, final String adUnitId, final Object size, final AdListener listener) {
        Log.i("Ads", "Loading ad unit " + adUnitId + " (" + size + ") with " + this);
        int errorCode = 0;
        // Only a null or empty unit id and missing connectivity fail here, and the listener hears
        // the outcome before load returns; the real SDK loads over the network asynchronously and
        // can also report no fill or an internal error, which this stub never does.
        if (adUnitId == null || adUnitId.isEmpty()) {
            errorCode = ERROR_CODE_INVALID_REQUEST;
        } else {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                errorCode = ERROR_CODE_NETWORK_ERROR;
            }
        }
        if (errorCode != 0) {
            Log.i("Ads", "Failed to load ad: " + errorCode);
        }
        if (listener != null) {
            if (errorCode != 0) {
                listener.onAdFailedToLoad(errorCode);
            } else {
                listener.onAdLoaded();
            }
        }
        return errorCode == 0;
    }

    @Override
    public String toString() {
        return "AdRequest{gender=" + this.gender
                + ", birthday=" + this.birthday
                + ", childDirected=" + this.childDirected
                + ", designedForFamilies=" + this.designedForFamilies
                + ", extras=" + this.extras + "}";
    }

    public static class Builder {

        private Integer gender;
        private Date birthday;
        private Boolean childDirected;
        private Boolean designedForFamilies;
        private final Map<String, Bundle> extras = new LinkedHashMap<>();

        public Builder setGender(final int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(final Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder tagForChildDirectedTreatment(final boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder setIsDesignedForFamilies(final boolean designedForFamilies) {
            this.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder addNetworkExtrasBundle(final Class<?> adapterClass, final Bundle networkExtras) {
            this.extras.put(adapterClass.getSimpleName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }

    }

}
