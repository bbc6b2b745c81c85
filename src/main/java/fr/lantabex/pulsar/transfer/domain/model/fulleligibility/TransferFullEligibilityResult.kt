/*
 * Aggregates full eligibility: operation mode, creation modes, and instant payment, ptop and
 * revolving details.
 */
package fr.lantabex.pulsar.transfer.domain.model.fulleligibility

import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum

/**
 * All properties default to null, so callers may set only the parts they have.
 */
data class TransferFullEligibilityResult (
    val operationMode: TransferOperationModeTypeEnum? = null,
    val creationsMode: List<TransferCreationModeTypeEnum>? = null,
    val instantPayment: TransferFullEligibilityInstantPayment? = null,
    val ptop: TransferFullEligibilityPtoP? = null,
    val revolving: TransferFullEligibilityRevolving? = null
)
