/*
 * Describes each PIN screen mode: its title resource and which optional views it shows. The title
 * is nullable, although every entry here sets one.
 */
package fr.lantabex.pulsar.securpass.ui.pin.type

import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

enum class PinType(
    @StringRes val title: Int?,
    val forgetPinVisible: Boolean,
    val loaderVisible: Boolean,
    val mentionVisible: Boolean,
    val descriptionVisible: Boolean,
    val biometricVisible: Boolean
) {
    /**
     * CREATION and MODIFICATION_NEW have identical settings. These are the only modes showing the
     * mention, and they hide the loader.
     */
    CREATION(
        title = R.string.S2,
        forgetPinVisible = false,
        loaderVisible = false,
        mentionVisible = true,
        descriptionVisible = false,
        biometricVisible = false
    ),

    /**
     * CREATION_CONFIRMATION matches MODIFICATION_CONFIRM field for field.
     */
    CREATION_CONFIRMATION(
        title = R.string.T2,
        forgetPinVisible = false,
        loaderVisible = true,
        mentionVisible = false,
        descriptionVisible = false,
        biometricVisible = false
    ),

    MODIFICATION_VERIFY(
        title = R.string.V2,
        forgetPinVisible = false,
        loaderVisible = true,
        mentionVisible = false,
        descriptionVisible = false,
        biometricVisible = false
    ),

    MODIFICATION_NEW(
        title = R.string.S2,
        forgetPinVisible = false,
        loaderVisible = false,
        mentionVisible = true,
        descriptionVisible = false,
        biometricVisible = false
    ),

    MODIFICATION_CONFIRM(
        title = R.string.T2,
        forgetPinVisible = false,
        loaderVisible = true,
        mentionVisible = false,
        descriptionVisible = false,
        biometricVisible = false
    ),

    /**
     * Shows the forget-PIN link but no biometric option.
     */
    ACTIVATE_BIOMETRIC(
        title = R.string.X2,
        forgetPinVisible = true,
        loaderVisible = true,
        mentionVisible = false,
        descriptionVisible = false,
        biometricVisible = false
    ),

    /**
     * VALIDATION and LOGIN_VALIDATION are the only modes with biometrics shown.
     */
    VALIDATION(
        title = R.string.W2,
        forgetPinVisible = true,
        loaderVisible = true,
        mentionVisible = false,
        descriptionVisible = false,
        biometricVisible = true
    ),

    /**
     * Unlike VALIDATION, this hides the forget-PIN link, and it is the only mode showing the
     * description.
     */
    LOGIN_VALIDATION(
        title = R.string.W2,
        forgetPinVisible = false,
        loaderVisible = true,
        mentionVisible = false,
        descriptionVisible = true,
        biometricVisible = true
    )
}
