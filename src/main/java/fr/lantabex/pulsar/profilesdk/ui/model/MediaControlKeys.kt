package fr.lantabex.pulsar.profilesdk.ui.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.profilesdk.R

/**
 * Outcome of a media control: the code is the control result type sent by the server; VALID and
 * EMPTY are set locally and carry no message.
 */
enum class MediaControlKeys(
    val code: String,
    @StringRes val errorRes: Int? = null,
    vararg val params: Any
) {
    VALID("VALID"),
    EMPTY("EMPTY"),
    DQE_UNKNOWN_EMAIL("1", R.string.profilesdk_control_unknown_email),
    DQE_INVALID_MOBILE("2", R.string.profilesdk_control_invalid_mobile);

    companion object {
        /**
         * An unlisted code is not a known rejection, so it is taken as valid.
         */
        fun fromCode(code: String) = entries.firstOrNull { it.code == code } ?: VALID
    }
}
