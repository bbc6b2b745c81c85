package morpho.ccmid.android.sdk.constants;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * This enum defines preference management
 * 
 *
 */
public enum StringPreferences implements PrefHelper<String> {
	/**
	 * The Client ID to enable access to the server.
	 */
	PREFERENCE_CLIENT_ID(true),
	/**
	 * Specify the type of authentication account.
	 */
	PREFERENCE_ACCOUNT_TYPE(true),
	/**
	 * The identity provider package name.
	 */
	PREFERENCE_IDENTITY_PROVIDER(false),
	/**
	 * The Service Provider name.
	 */
	PREFERENCE_SERVICE_PROVIDER(false),
	/**
	 * The notification provider name.
	 */
	PREFERENCE_NOTIFICATION_PROVIDER(false),

	/**
	 * The frontApp provider name.
	 */
	PREFERENCE_FRONT_APP_PROVIDER(false),
	/**
	 * Default account name to authenticate to
	 */
	PREFERENCE_DEFAULT_ACCOUNT(false),
	/**
	 * Last selected account name
	 */
	PREFERENCE_LAST_SELECTED_ACCOUNT_NAME(false),

	/**
	 * Name of the API key header.
	 */
	PREFERENCE_APIKEY_HEADER_NAME(false),
	/**
	 * Value of the API key header.
	 */
	PREFERENCE_APIKEY_HEADER_VALUE(false),

    /**
     * The preferred transitions.
     */
    PREFERRED_TRANSITIONS(false);

    /**
     * Only PREFERENCE_CLIENT_ID and PREFERENCE_ACCOUNT_TYPE are marked mandatory. This enum only
     * reports the flag and does not enforce it.
     */
    private final boolean isMandatory;

    /**
	 * Constructor of resource preference.
	 *
	 * @param isMandatory
	 *            values specifies if given preference is mandatory (must be
	 *            provided by user) or is optional
	 */
	StringPreferences(final boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	@Override
	public boolean isMandatory() {
		return isMandatory;
	}

	/**
	 * Retrieve method retrieve preference from out bundle
	 * 
	 * @param bundle
	 *            - bundle
	 * @return retrieved preference or null if not found
	 */
	@Override
	public String retrieve(final Bundle bundle) {

		if (bundle == null) {
			return null;
		}

		// getString already returns null for a missing key or a non-String value, so no
		// containsKey check is needed.
		return bundle.getString(name());
	}

	/**
	 * Retrieve method supports String preferences form
	 * {@link SharedPreferences}
	 * 
	 * @param prefs
	 *            - shared preferences
	 * @return retrieved preference or null if not found
	 */
	@Override
	public String retrieve(final SharedPreferences prefs) {
		if (prefs != null && prefs.contains(name())) {
			// An explicitly stored empty string is returned as "". It is not treated as unset, so
			// it stops the fall back to the manifest value.
			return prefs.getString(name(), "");
		}

		return null;
	}
}
