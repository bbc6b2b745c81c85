package morpho.ccmid.android.sdk.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Helper class for sdk preferences. To retrieve preferences it uses the
 * shared preferences with default values from the application meta-data.
 * 
 *
 */
public class SdkPrefs {

	private SharedPreferences prefs;
	private Context context;
	/**
	 * The Tag log for this class
	 */
	private static final String TAG = "SdkPrefs";
	/**
	 * Static and shared by all instances, so the package meta-data is read once per process.
	 */
	private static Bundle metaBundle;

	/**
	 * Class has to be instantiated with context as parameter
	 * 
	 * @param ctx
	 *            - context, must not be null
	 */
	public SdkPrefs(final Context ctx) {
		// Keeps the application context rather than the one passed in.
		context = ctx.getApplicationContext();
		// This only loads while null. When the application has no meta-data it stays null and is
		// looked up again on each construction. The retrieve methods treat a null bundle as unset.
		metaBundle = metaBundle != null ? metaBundle : getApplicationMetaData();
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/**
	 * Retrieve meta data for current application. The meta-data is retrieve
	 * once and store in \ref metaBundle field, in order to optimize performance
	 * 
	 * @return bundle if application meta data has been found, null otherwise
	 */
	private Bundle getApplicationMetaData() {
		Log.d(TAG, "getApplicationMetaData");
		Bundle bundle = null;
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		ApplicationInfo applicationInfo;

		try {

			// NameNotFoundException is wrapped in a RuntimeException, so this call never returns
			// null or throws a checked exception.
			applicationInfo = packageManager.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException nnfe) {

			/* can't be reached because we are the package! */
			throw new RuntimeException(nnfe);

		}

		bundle = applicationInfo != null ? applicationInfo.metaData : null;
		return bundle;
	}

	/**
	 * Retrieve the value of a preference corresponding to the argument
	 * @param enumPref The preference to retrieve
	 * @param defaultValue The value returned when the preference is not set
	 * @return The value of this preference
	 */
	public <V extends Enum<V> & PrefHelper<T>, T> T getPref(V enumPref, T defaultValue) {
		PrefHelper<T> key = enumPref;

		//First try from preference
		T value = key.retrieve(prefs);
		//If not found yet, try from manifest
		if (value == null) {
			value = key.retrieve(metaBundle);
		}
		//if the user didn't specified the preference, then just return defaultPreference.
		if (value == null) {
			return defaultValue;
		}
		return value;

	}

	public <V extends Enum<V> & PrefHelper<Enum>> Enum getPrefEnum(V enumPref, Enum defaultValue){
		return getPref(enumPref, defaultValue);
	}


	public <V extends Enum<V> & PrefHelper<T>, T> T getPref(V enumPref) {

		// Returns null when neither source sets the preference.
		return getPref(enumPref, null);

	}

}
