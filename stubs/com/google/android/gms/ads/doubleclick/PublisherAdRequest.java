// Stand-in for the Google Mobile Ads SDK: not the real SDK, only what the adapters call.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.Date;

/**
 * A publisher's ad request; it holds the same values as an AdRequest.
 */
public final class PublisherAdRequest {

    public static final int GENDER_UNKNOWN = AdRequest.GENDER_UNKNOWN;
    public static final int GENDER_MALE = AdRequest.GENDER_MALE;
    public static final int GENDER_FEMALE = AdRequest.GENDER_FEMALE;

    final AdRequest request;

    private PublisherAdRequest(final AdRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "Publisher" + this.request;
    }

    public static final class Builder {

        private final AdRequest.Builder builder = new AdRequest.Builder();

        public Builder setGender(final int gender) {
            this.builder.setGender(gender);
            return this;
        }

        public Builder setBirthday(final Date birthday) {
            this.builder.setBirthday(birthday);
            return this;
        }

        public Builder tagForChildDirectedTreatment(final boolean childDirected) {
            this.builder.tagForChildDirectedTreatment(childDirected);
            return this;
        }

        public Builder setIsDesignedForFamilies(final boolean designedForFamilies) {
            this.builder.setIsDesignedForFamilies(designedForFamilies);
            return this;
        }

        public Builder addNetworkExtrasBundle(final Class<?> adapterClass, final Bundle networkExtras) {
            this.builder.addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this.builder.build());
        }

    }

}
