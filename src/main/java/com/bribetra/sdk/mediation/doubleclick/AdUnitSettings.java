package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.exception.mediation.AdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Représente les préférences liées à une unit AdMob.
 */
public final class AdUnitSettings extends AdapterConfig {

	/**
	 * Constructeur
	 *
	 * @param rawSettings Paramètres de l'unit d'ad.
	 * @throws AdapterConfigException Si les préférences ne sont pas au format attendu.
	 */
	public AdUnitSettings(JSONObject rawSettings) throws AdapterConfigException {
		super(rawSettings);

		try {
			// "aui" is required; a missing key fails construction with
			// AdapterConfigException.
			this.adUnitId = rawSettings.getString("aui");
		} catch (JSONException e) {
			throw new AdapterConfigException("AdMob", e);
		}
	}

	@Override
	protected final String getNetwork() {
		return "DoubleClick";
	}

	/**
	 * ID de l'unit d'ad.
	 */
	public String adUnitId;

}
