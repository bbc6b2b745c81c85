package fr.lantabex.pulsar.accounts.ui.product.history.filter

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationAmounts

/**
 * Amount visibility and enabling are separate flags, so amounts can be shown but disabled.
 */
data class OperationTypeData(
    val types: List<TransactionFilterTypeAdapterData>,
    val amounts: OperationAmounts,
    val areAmountsVisible: Boolean,
    val areAmountsEnabled: Boolean
)
