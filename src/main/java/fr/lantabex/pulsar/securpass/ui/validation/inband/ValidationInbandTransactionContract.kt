/*
 * Couples the in-band validation screen with its presenter on top of the biometric validation
 * contract. The view calls initWithTransactionId and later onConfirm, and the presenter answers
 * through showIdentityCheck, showPinValidation and onValidationSuccess.
 */
package fr.lantabex.pulsar.securpass.ui.validation.inband

import fr.lantabex.pulsar.securpass.ui.validation.biometric.AbstractValidationBiometricContract

interface ValidationInbandTransactionContract {

    interface View : AbstractValidationBiometricContract.View<Presenter> {
        fun showIdentityCheck()
        fun onValidationSuccess()
        fun showPinValidation(isBiometryOn: Boolean, keyringId: String)
    }

    interface Presenter : AbstractValidationBiometricContract.Presenter<View> {
        fun onConfirm()
        fun initWithTransactionId(transactionId: String)
    }
}
