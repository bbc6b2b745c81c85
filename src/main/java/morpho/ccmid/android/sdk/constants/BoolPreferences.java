package morpho.ccmid.android.sdk.constants;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * This enum defines preference management
 * 
 *
 */
public enum BoolPreferences implements PrefHelper<Boolean> {
	/**
	 * To enable or disable mockup mode
	 */
	PREFERENCE_MOCKUP_ENABLED(false);

	/**
	 * Only PREFERENCE_MOCKUP_ENABLED exists, and it is optional.
	 */
	private final boolean isMandatory;

	/**
	 * Constructor of resource preference.
	 *
	 * @param isMandatory
	 *            values specifies if given preference is mandatory (must be
	 *            provided by user) or is optional
	 */
	BoolPreferences(final boolean isMandatory) {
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
	public Boolean retrieve(final Bundle bundle) {

		// A null bundle means no manifest meta-data, which counts as not set.
		if (bundle == null) {
			return null;
		} else if (bundle.containsKey(name())) {
			// The key check matters because getBoolean gives false for a missing key. That would
			// hide the fall back to the next source.
			return bundle.getBoolean(name());
		} else {
			return null;
		}
	}

	/**
	 * Retrieve method supports boolean preferences form
	 * {@link SharedPreferences}
	 * 
	 * @param prefs
	 *            - shared preferences
	 * @return retrieved preference or null if not found
	 */
	@Override
	public Boolean retrieve(final SharedPreferences prefs) {
		if (prefs != null && prefs.contains(name())) {
			// The false default is never reached because of the contains check. Null always means
			// unset.
			return prefs.getBoolean(name(), false);
		}

		return null;
	}
}
