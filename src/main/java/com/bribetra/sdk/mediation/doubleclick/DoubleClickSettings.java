package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.exception.mediation.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Représente les préférences liées aux adapters DoubleClick.
 *
 */
public final class DoubleClickSettings extends NetworkConfig {

	@Override
	protected final String getNetworkName() {
		return "DoubleClick";
	}

	/**
	 * Constructeur
	 *
	 * @param rawSettings Paramètres de DoubleClick.
	 * @throws NetworkConfigException Si les préférences du réseau de mediation ne sont pas
	 *             au format attendu.
	 */
	public DoubleClickSettings(JSONObject rawSettings) throws NetworkConfigException {
		super(rawSettings);

		try {
			// "dff" and "cdt" are required; a missing or non-boolean value raises JSONException,
			// which is rethrown as NetworkConfigException.
			this.designedForFamilies = rawSettings.getBoolean("dff");
			this.childDirected = rawSettings.getBoolean("cdt");
			// "m" and "v" are optional; when absent, muted and volume stay null.
			if (rawSettings.has("m")) {
				this.muted = rawSettings.getBoolean("m");
			}
			if (rawSettings.has("v")) {
				// Narrowed from double to float, so precision beyond float is lost.
				this.volume = (float) rawSettings.getDouble("v");
			}
		} catch (JSONException e) {
			throw new NetworkConfigException(this.getNetworkName(), e);
		}
	}

	/**
	 * Indique si l'application est destinée à un public familial.
	 */
	public Boolean designedForFamilies;
	/**
	 * Indique si l'application est marquée en mode enfant.
	 */
	public Boolean childDirected;
	/**
	 * Indique si le son des annonces est coupé.
	 */
	public Boolean muted;
	/**
	 * Volume des annonces.
	 */
	public Float volume;

}
