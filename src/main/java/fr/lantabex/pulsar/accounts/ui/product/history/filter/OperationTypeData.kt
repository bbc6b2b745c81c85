/*
 * Groups the operation-type section of the filter: each operation type paired with a Boolean flag,
 * plus the amounts and two flags for showing the amount and its input.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationAmounts
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationType

data class OperationTypeData(
    val operationTypes: List<Pair<OperationType, Boolean>>,
    val amounts: OperationAmounts,
    val isAmountVisible: Boolean,
    val isAmountInputVisible: Boolean
)
