package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebit
import fr.lantabex.pulsar.sdk.utils.date.formatShort

/**
 * Display row for one direct debit operation linked to the mandate.
 */
data class CoreMandateOperationUiModel(
    val id: String,
    val creditorLabel: String,
    val label: String,
    val dueDate: String,
    val amount: String,
    val accountId: String,
    val statusType: IncomeDebitingStatusType
) {

    /**
     * label is read from debit.label and amount from debit.amount. A missing status defaults to
     * IMPUTED, so such an operation is treated as past, not upcoming.
     */
    constructor(debit: DirectDebit) : this(
        id = debit.directDebitId.orEmpty(),
        creditorLabel = debit.creditor?.creditorLabel.orEmpty(),
        label = debit.label.orEmpty(),
        dueDate = debit.dueDate?.formatShort().orEmpty(),
        amount = debit.amount.orEmpty(),
        accountId = debit.accountId.orEmpty(),
        statusType = debit.statusType ?: IncomeDebitingStatusType.IMPUTED
    )

    /**
     * Only CANCELED counts. Every other status gives false.
     */
    val isCanceled: Boolean
        get() = statusType == IncomeDebitingStatusType.CANCELED
}
