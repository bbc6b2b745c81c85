package fr.lantabex.pulsar.securpass.domain.usecase.validation

import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState

/**
 * State holder for sealed state check on validation flow
 *
 * @property transaction the current transaction at each moment of the flow
 */
sealed class ValidateTransactionState(
    open val transaction: SecurPassTransaction
) {
    /**
     * holder for validation flow pin check
     *
     * @property transaction the current transaction at each moment of the flow
     * @property isBiometryOn a boolean indicating if the biometric has been previously enabled
     */
    data class VerifyPin(
        override val transaction: SecurPassTransaction,
        val isBiometryOn: Boolean
    ) : ValidateTransactionState(transaction)

    /**
     * holder for successful validation flow
     *
     * @property transaction the current transaction at each moment of the flow
     */
    data class Success(override val transaction: SecurPassTransaction) :
        ValidateTransactionState(transaction)

    /**
     * holder for fail validation flow
     *
     * @property transaction the current transaction at each moment of the flow
     * @property operationStep the step to be check to know where error has been got
     */
    data class Invalid(
        override val transaction: SecurPassTransaction,
        val operationStep: SecurPassOperationState
    ) : ValidateTransactionState(transaction)

    /**
     * holder for validation flow initialisation
     *
     * @property transaction the current transaction at each moment of the flow
     * @property isBiometryOn a boolean indicating if the biometric has been previously enabled
     */
    data class Initialised(
        override val transaction: SecurPassTransaction,
        val isBiometryOn: Boolean
    ) : ValidateTransactionState(transaction)

}
