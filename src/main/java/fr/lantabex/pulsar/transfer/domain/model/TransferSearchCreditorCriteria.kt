/*
 * Gathers optional filters for a creditor search by recipient group, category, operation mode,
 * IBAN or label; each defaults to null.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum

data class TransferSearchCreditorCriteria(
    val operationRecipientGroupId: String? = null,
    val transferCategoryType: String? = null,
    val transferOperationModeType: TransferOperationModeTypeEnum? = null,
    val iban: String? = null,
    val transferCreditorLabel: String? = null
)
