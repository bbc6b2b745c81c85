/*
 * Declares a closed set of immutable row models for the transaction detail screen, each carrying
 * only the data its kind of row needs. Because the interface is sealed, a `when` over it can be
 * exhaustive, so adding a variant forces every such match to handle it. Variants without data are
 * data objects.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceInput
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * All the different row types in the transaction detail screen.
 */
sealed interface TransactionDetailRow {

    data class GlobalCardRemittance(
        val input: GlobalCardRemittanceInput
    ) : TransactionDetailRow

    /**
     * input is nullable, so this row can exist with only the transaction id.
     */
    data class GlobalOperation(
        val transactionId: Int,
        val input: GlobalCardPaymentInput?
    ) : TransactionDetailRow

    /**
     * latLng is nullable, so a location row may carry a name and address without map coordinates.
     */
    data class Location(
        val name: String,
        val address: String,
        val shouldShowHideButton: Boolean,
        val latLng: MapLocation?
    ) : TransactionDetailRow

    data class Tag(
        val comment: StringFactory,
        val icon: Int
    ) : TransactionDetailRow

    data class Card(
        val cardIcon: Int,
        val cardNameNumber: StringFactory
    ) : TransactionDetailRow

    /**
     * As a value class, Amount wraps exactly one pair and adds no fields beyond it.
     */
    @JvmInline
    value class Amount(val content: Pair<StringFactory, String>) : TransactionDetailRow

    /**
     * A null infoHint means the row shows no hint.
     */
    data class Content(
        val content: Pair<StringFactory, String>,
        val isBold: Boolean,
        val infoHint: StringFactory?,
        val isBlurrable: Boolean
    ) : TransactionDetailRow

    data class Header(val labelResource: Int) : TransactionDetailRow

    data class Action(
        val label: StringFactory,
        val icon: Int,
        val clickAction: ClickAction
    ) : TransactionDetailRow

    data class Flag(val isFlagged: Boolean) : TransactionDetailRow

    /**
     * As a data object, this has a single instance with generated equality and toString.
     */
    data object HandleVAT : TransactionDetailRow

    data class UploadReceipt(
        val transactionName: String,
        val transactionAmount: String
    ) : TransactionDetailRow

    data object DownloadTransaction : TransactionDetailRow

    /**
     * title and description default to fixed string resources, so callers may pass only the
     * nullable id.
     */
    data class Promo(val id: Int?, val title: Int = R.string.q6, val description: Int = R.string.o6) : TransactionDetailRow

    data class DeferredPayment(
        val label: Int = R.string.T5,
        val detail: Int = R.string.S5
    ) : TransactionDetailRow

    /**
     * Nothing here checks that selectedMonthIndex falls within availableMonths, so an empty list
     * with index 0 still constructs.
     */
    data class MonthShift(
        val availableMonths: List<String>,
        val selectedMonthIndex: Int
    ) : TransactionDetailRow

    /**
     * label defaults to a fixed string resource unless the caller overrides it.
     */
    data class OptimizedPayment(
        val id: Int,
        val label: Int = R.string.n6
    ) : TransactionDetailRow

}
