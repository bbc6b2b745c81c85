/*
 * Maps each success-page variant to the four resource IDs its screen needs: title text, icon
 * drawable, description text and button label.
 */
package fr.lantabex.pulsar.securpass.ui.success.type

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

/**
 * [ConfirmProcessEntityType] provides the visuals of the success pages.
 */
enum class ConfirmProcessEntityType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val buttonLabelRes: Int
) {
    /**
     * Shares the generic success icon with CHANGE_PIN and ACTIVATE_BIOMETRIC, and uses the
     * continue label as its button.
     */
    ENROLMENT(
        titleRes = R.string.pulsar_securpass_success_add_bank_id_title,
        iconRes = R.drawable.sdk_ui_microillu_success,
        descriptionRes = R.string.pulsar_securpass_success_add_bank_id_description,
        buttonLabelRes = R.string.pulsar_sdk_ui_continue
    ),
    /**
     * The only variant with its own icon instead of the shared success illustration; it keeps the
     * continue label like ENROLMENT.
     */
    ENROLMENT_WITH_DELAY(
        titleRes = R.string.pulsar_securpass_success_add_bank_id_secure_title,
        iconRes = R.drawable.securpass_enrolment_with_delay,
        descriptionRes = R.string.pulsar_securpass_success_add_bank_id_secure_description,
        buttonLabelRes = R.string.pulsar_sdk_ui_continue
    ),
    /**
     * Uses the generic success title rather than a dedicated one, and a close label instead of
     * continue.
     */
    CHANGE_PIN(
        titleRes = R.string.pulsar_securpass_generic_success_title,
        iconRes = R.drawable.sdk_ui_microillu_success,
        descriptionRes = R.string.pulsar_securpass_success_change_pin_description,
        buttonLabelRes = R.string.pulsar_sdk_ui_close
    ),
    ACTIVATE_BIOMETRIC(
        titleRes = R.string.pulsar_securpass_success_activate_biometric_title,
        iconRes = R.drawable.sdk_ui_microillu_success,
        descriptionRes = R.string.pulsar_securpass_success_activate_biometric_description,
        buttonLabelRes = R.string.pulsar_sdk_ui_close
    ),
    ;
}
