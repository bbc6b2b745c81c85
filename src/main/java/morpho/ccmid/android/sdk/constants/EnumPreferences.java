package morpho.ccmid.android.sdk.constants;

import android.content.SharedPreferences;
import android.os.Bundle;

import morpho.ccmid.android.sdk.ui.common.IDATA_PARAMETERS;

/**
 * EnumPreferences class
 *
 * @brief This class contains the management of the enum preferences
 */
public enum EnumPreferences implements PrefHelper<Enum> {

    /**
     * Enum that represent the type of preset authentication.
     */
    PREFERENCE_MSC_PRESET_AUTHENTICATION_ENUM(IDATA_PARAMETERS.MscPreset.class, false),
    /**
     * Enum Preference that relates to the type of subpreset for authentication.
     */
    PREFERENCE_MSC_SUBPRESET_AUTHENTICATION_ENUM(
            IDATA_PARAMETERS.MscSubPreset.class, false),
    /**
     * Enum that represent the type of preset registration.
     */
    PREFERENCE_MSC_PRESET_REGISTRATION_ENUM(IDATA_PARAMETERS.MscPreset.class, false),
    /**
     * Enum Preference that relates to the type of subpreset for registration.
     */
    PREFERENCE_MSC_SUBPRESET_REGISTRATION_ENUM(IDATA_PARAMETERS.MscSubPreset.class, false),

    /**
     * Auto capture mode flag.
     */
    PREFERENCE_AUTO_CAPTURE_ENUM(IDATA_PARAMETERS.AutoCaptureMode.class, false),
    /**
     * Auto capture sound flag.
     */
    PREFERENCE_AUTO_CAPTURE_SOUND_ENUM(IDATA_PARAMETERS.AutoCaptureSound.class, false);

    private final boolean isMandatory;
    /**
     * The enum class used to parse the stored constant name. Authentication and registration share
     * the same class for preset and subpreset.
     */
    private final Class<? extends Enum> preference;

    /**
     * Constructor of resource preference.
     *
     * @param preference  enum class of the preference value
     * @param isMandatory values specifies if given preference is mandatory (must be
     *                    provided by user) or is optional
     */
    EnumPreferences(final Class<? extends Enum> preference, final boolean isMandatory) {
        this.isMandatory = isMandatory;
        this.preference = preference;
    }

    @Override
    public boolean isMandatory() {
        return isMandatory;
    }

    /**
     * Retrieve method retrieve preference from out bundle
     *
     * @param bundle - bundle
     * @return retrieved preference or null if not found
     */
    @Override
    public Enum retrieve(final Bundle bundle) {

        // This covers both a missing key and a key explicitly mapped to null.
        if (bundle == null || bundle.get(name()) == null) {

            return null;
        }

        // Bundle.getString returns null when the stored value is not a String.
        String value = bundle.getString(name());
        if (value == null) {
            return null;
        }


        try {
            // valueOf matches the exact, case-sensitive constant name. For example, a stored name
            // with different letter case does not match.
            Enum setting = Enum.valueOf(preference, value);

            return setting;
        } catch (IllegalArgumentException ile) {


            // An unknown name counts as unset, so the caller moves on to the next source or the
            // default.
            return null;
        }


    }

    /**
     * Retrieve method supports enum preferences form
     * {@link SharedPreferences}
     *
     * @param prefs - shared preferences
     * @return retrieved preference or null if not found
     */
    @Override
    public Enum retrieve(final SharedPreferences prefs) {
        if (prefs != null && prefs.contains(name())) {
            // The empty default is unreachable after the contains check. Only a stored string
            // value is parsed here.
            String value = prefs.getString(name(), "");


            try {


                Enum setting = Enum.valueOf(preference, value);


                return setting;
            } catch (IllegalArgumentException ile) {
                return null;
            }

        }

        return null;
    }
}
