package morpho.ccmid.android.sdk.constants;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * This interface defines preference management
 * 
 *
 */
public interface PrefHelper<V> {
	/**
	 * Retrieve method retrieve preference from out bundle
	 * 
	 * @param bundle
	 *            - bundle
	 * @return retrieved preference or null if not found
	 */
	V retrieve(final Bundle bundle);

	/**
	 * Retrieve method supports preferences form
	 * {@link SharedPreferences}
	 * 
	 * @param prefs
	 *            - shared preferences
	 * @return retrieved preference or null if not found
	 */
	V retrieve(final SharedPreferences prefs);

	/**
	 * @return marks whether preference is mandatory, false means optional
	 */
	boolean isMandatory();
}
