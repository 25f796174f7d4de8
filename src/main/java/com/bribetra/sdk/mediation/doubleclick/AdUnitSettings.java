package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.exception.mediation.InvalidAdUnitConfigException;
import com.bribetra.sdk.mediation.BaseAdUnitSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Représente les préférences liées à une unit AdMob.
 */
public final class AdUnitSettings extends BaseAdUnitSettings {

	/**
	 * Constructeur
	 *
	 * @param rawSettings Paramètres de l'unit d'ad.
	 * @throws InvalidAdUnitConfigException Si les préférences ne sont pas au format attendu.
	 */
	public AdUnitSettings(JSONObject rawSettings) throws InvalidAdUnitConfigException {
		super(rawSettings);

		try {
			// "aui" is required; a missing key fails construction with
			// InvalidAdUnitConfigException.
			this.adUnitId = rawSettings.getString("aui");
		} catch (JSONException e) {
			throw new InvalidAdUnitConfigException("AdMob", e);
		}
	}

	@Override
	protected final String getNetworkName() {
		return "DoubleClick";
	}

	/**
	 * ID de l'unit d'ad.
	 */
	public String adUnitId;

}
