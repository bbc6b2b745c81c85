package morpho.ccmid.android.sdk.constants;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * This enum defines preference management
 * 
 *
 */
public enum IntPreferences implements PrefHelper<Integer> {
	/**
	 * Timeout preferred by the user.
	 */
	PREFERENCE_PREFERRED_TIMEOUT(false),
	/**
	 * Network timeout chosen by the user.
	 */
	PREFERENCE_NETWORK_TIMEOUT(false),
	/**
	 * This semicolon ends the constant list, so new constants go before it.
	 */
	;

	private final boolean isMandatory;

	/**
	 * Constructor of resource preference.
	 *
	 * @param isMandatory
	 *            values specifies if given preference is mandatory (must be
	 *            provided by user) or is optional
	 */
	IntPreferences(final boolean isMandatory) {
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
	public Integer retrieve(final Bundle bundle) {

		if (bundle == null) {
			return null;
		} else if (bundle.containsKey(name())) {
			// The key check matters because getInt gives 0 for a missing key, and 0 must not be
			// mistaken for a set value.
			return bundle.getInt(name());
		} else {
			return null;
		}
	}

	/**
	 * Retrieve method supports int preferences form
	 * {@link SharedPreferences}
	 * 
	 * @param prefs
	 *            - shared preferences
	 * @return retrieved preference or null if not found
	 */
	@Override
	public Integer retrieve(final SharedPreferences prefs) {
		if (prefs != null && prefs.contains(name())) {
			try {
				// getInt throws ClassCastException when the value was stored with another type.
				return prefs.getInt(name(), 0);
			} catch (ClassCastException e) {
				// Value may have been stored as a string
				try {
					return Integer.parseInt(prefs.getString(name(), "0"));
				} catch (NumberFormatException nfe) {
					// Not a number, treat as not set
					return null;
				}

			}

		}

		return null;
	}
}
