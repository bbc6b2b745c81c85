/*
 * Sealed base class that holds one string resource per confirmation step, shared by the transfer,
 * creditor and access description types.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import androidx.annotation.StringRes

import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep

sealed class SecurPassTransactionDescription(
    @StringRes open val toConfirm: Int,
    @StringRes open val confirmed: Int,
    @StringRes open val expired: Int,
    @StringRes open val denied: Int
) {
    @StringRes
    fun getDescriptionStep(contextStep: SecurPassContextStep): Int {
        // The exhaustive when has no else branch, so a new SecurPassContextStep value will not
        // compile until it is mapped here.
        return when (contextStep) {
            SecurPassContextStep.TO_CONFIRM -> toConfirm
            SecurPassContextStep.CONFIRMED -> confirmed
            SecurPassContextStep.EXPIRED -> expired
            SecurPassContextStep.DENIED -> denied
        }
    }
}
