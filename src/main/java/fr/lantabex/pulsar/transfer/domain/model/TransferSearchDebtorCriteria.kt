/*
 * Gathers optional filters for a debtor search by person, category, operation mode, IBAN or label;
 * each defaults to null.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum

data class TransferSearchDebtorCriteria(
    val personId: String? = null,
    val transferCategoryType: String? = null,
    val transferOperationModeType: TransferOperationModeTypeEnum? = null,
    val iban: String? = null,
    val transferDebtorLabel: String? = null
)
