package com.bribetra.sdk.mediation.doubleclick;

import android.os.Bundle;

import com.bribetra.sdk.model.UserInfo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Requête permettant de télécharger une annonce AdMob.
 */
public final class AdRequestBuilder {

	/**
	 * Constructeur
	 *
	 * @param settings Préférences du réseau AdMob.
	 */
	public AdRequestBuilder(DoubleClickSettings settings) {
		this.settings = settings;
	}

	private DoubleClickSettings settings;

	UserInfo targeting;


	/**
	 * Génère la requête à envoyer vers AdMob.
	 *
	 * @return Requête à envoyer vers AdMob.
	 */
	public final PublisherAdRequest build() {
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

		// Targeting is optional; without it, no gender or birthday is set on the request.
		if (this.targeting != null) {

			if (this.targeting.gender != null) {
				// Codes de genre AdMob : 0 inconnu, 1 homme, 2 femme.
				int gender = PublisherAdRequest.GENDER_UNKNOWN;
				switch (this.targeting.gender) {
					case MALE:
						gender = PublisherAdRequest.GENDER_MALE;
						break;
					case FEMALE:
						gender = PublisherAdRequest.GENDER_FEMALE;
						break;
					default:
						break;
				}
				// Set whenever a gender is present, so a value other than MALE or FEMALE still
				// passes 0.
				builder.setGender(gender);
			}

			if (this.targeting.birthday != null) {
				builder.setBirthday(this.targeting.getBirthdayDate());
			}
		}

		// Both flags are unboxed here; the DoubleClickSettings constructor always sets them or
		// throws.
		if (this.settings.designedForFamilies) {
			Bundle extras = new Bundle();
			// The families flag is passed as an extra bundle keyed by AdMobAdapter.
			extras.putBoolean("is_designed_for_families", true);
			builder = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).setIsDesignedForFamilies(true);
		}

		// Independent of the families flag; both can apply to the same request.
		if (this.settings.childDirected) {
			builder = builder.tagForChildDirectedTreatment(true);
		}

		return builder.build();
	}

}
