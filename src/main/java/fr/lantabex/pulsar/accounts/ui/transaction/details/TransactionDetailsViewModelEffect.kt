package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import java.io.File

/**
 * TransactionDetails Effect.
 *
 */
interface TransactionDetailsViewModelEffect : Effect {

    /**
     * Error while recategorizing a single or multiple transaction(s).
     */
    data object CategorizationError : TransactionDetailsViewModelEffect

    /**
     * The displayed month was shifted.
     *
     * @property errorMessage
     */
    @JvmInline
    value class MonthShifted(
        val errorMessage: Int? = null,
    ) : TransactionDetailsViewModelEffect

    /**
     * Category of recategorization concerning multiple transactions.
     *
     * @property categoryId
     */
    @JvmInline
    value class MultipleRecategorization(
        val categoryId: Int,
    ) : TransactionDetailsViewModelEffect

    /**
     * Open vat manual entry screen.
     */
    data object OpenVatManualEntryScreen : TransactionDetailsViewModelEffect

    /**
     * Open vat summary screen.
     */
    data object OpenVatSummaryScreen : TransactionDetailsViewModelEffect

    /**
     * Open the webview details view.
     *
     * @property url - URL to display
     * @property webViewType - Type of webview to open
     */
    data class OpenWebDetailsView(
        val url: String,
        val webViewType: WebViewType,
        val title: StringFactory = empty(),
    ) : TransactionDetailsViewModelEffect

    /**
     * Transaction downloaded.
     *
     * @property file
     */
    @JvmInline
    value class TransactionDownloaded(
        val file: File?,
    ) : TransactionDetailsViewModelEffect
}
