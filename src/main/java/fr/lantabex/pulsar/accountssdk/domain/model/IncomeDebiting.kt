/*
 * One income debiting entry whose fields may all be null, built only within this module.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class IncomeDebiting internal constructor(
    val label: String?,
    val dueDate: String?,
    val amount: Amount?,
    val statusType: IncomeDebitingStatusType?
)
