package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters

import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Expense summary ui model
 *
 */
sealed interface VatSummaryRow {

    /**
     * NoVat ui model
     *
     */
    data object NoVat : VatSummaryRow

    /**
     * VatEntry ui model
     */
    data class VatEntry(
        val vatRate: Double,
        val vatNumber: StringFactory,
        val excludingTaxAmount: String,
        val vatLabel: StringFactory,
        val vatAmount: String
    ) : VatSummaryRow

    /**
     * Title ui model
     */
    data class TitleUIModel(val label: String, val amount: HeaderBalance?) : VatSummaryRow
}
