package fr.lantabex.pulsar.securpass.ui.success.type

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

/**
 * [ConfirmProcessEntityType] provides the visuals of the success pages.
 */
enum class ConfirmProcessEntityType(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @StringRes val description: Int,
    @StringRes val button: Int
) {
    /**
     * Both enrolment entries use the continue label; the other entries use close.
     */
    ENROLMENT(
        title = R.string.pulsar_securpass_success_add_bank_id_title,
        icon = R.drawable.sdk_ui_microillu_success,
        description = R.string.pulsar_securpass_success_add_bank_id_description,
        button = R.string.pulsar_sdk_ui_continue
    ),
    /**
     * The only entry with its own icon; the others share the SDK success illustration.
     */
    ENROLMENT_WITH_DELAY(
        title = R.string.pulsar_securpass_success_add_bank_id_secure_title,
        icon = R.drawable.securpass_enrolment_with_delay,
        description = R.string.pulsar_securpass_success_add_bank_id_secure_description,
        button = R.string.pulsar_sdk_ui_continue
    ),
    /**
     * Uses the generic success title rather than a PIN-specific one.
     */
    CHANGE_PIN(
        title = R.string.pulsar_securpass_generic_success_title,
        icon = R.drawable.sdk_ui_microillu_success,
        description = R.string.pulsar_securpass_success_change_pin_description,
        button = R.string.pulsar_sdk_ui_close
    ),
    ACTIVATE_BIOMETRIC(
        title = R.string.pulsar_securpass_success_activate_biometric_title,
        icon = R.drawable.sdk_ui_microillu_success,
        description = R.string.pulsar_securpass_success_change_pin_description,
        button = R.string.pulsar_sdk_ui_close
    ),
    /**
     * The semicolon ends the entry list, so members can follow it.
     */
    ;
}
