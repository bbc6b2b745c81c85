/*
 * Defines the presenter and view contracts for out-of-band confirmation on top of the biometric
 * validation contracts. The activity calls setTransactionId at creation, confirmOperation from its
 * back-press dialog and onResultReceived when a launched activity returns. It also reads
 * getKeyringId for the PIN and success screens.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband

import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.validation.biometric.AbstractValidationBiometricContract

interface ConfirmOperationOutbandContract {

    interface Presenter :
        AbstractValidationBiometricContract.Presenter<ConfirmOperationOutbandContract.View> {
        fun confirmOperation()
        fun getKeyringId(): String
        /**
         * The value is nullable because the intent may not carry the id.
         */
        fun setTransactionId(transactionId: String?)
        fun onResultReceived()
    }

    interface View :
        AbstractValidationBiometricContract.View<ConfirmOperationOutbandContract.Presenter> {
        fun showContextScreen(securPassTransaction: SecurPassTransaction)
        fun openOutbandSuccess()
        fun finish()
        fun showFraudInfo(securPassTransaction: SecurPassTransaction)
        fun onOperationCompleted(operationState: SecurPassOperationState)
        fun showPinValidation(biometryOn: Boolean)
    }

}
