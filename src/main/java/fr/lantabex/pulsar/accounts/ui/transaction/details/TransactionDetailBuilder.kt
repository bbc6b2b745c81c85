/*
 * Builds the ordered list of TransactionDetailRow values for a transaction detail screen through a
 * Kotlin DSL. Each add method appends one row to the shared rows list, and rows stay in call
 * order. The amount, content and titled-row adders skip null or empty values, and
 * addOptimizedPayment skips a null id, so callers can pass optional data directly. addSection runs
 * a nested block on the same builder and removes its header again if the block added nothing.
 * Callers normally go through buildTransactionDetails, which returns this rows list once init has
 * run.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceInput
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Because of the DSL marker, a lambda that has this builder as its receiver cannot implicitly call
 * members of an enclosing receiver that carries the same marker.
 */
@TransactionDetailDsl
class TransactionDetailBuilder {

    /**
     * buildTransactionDetails returns this list instance itself, not a copy, so any later change
     * to the builder shows up in the returned list.
     */
    val rows: MutableList<TransactionDetailRow> = mutableListOf()

    fun addAction(label: StringFactory, @DrawableRes icon: Int, clickAction: ClickAction) {
        rows.add(TransactionDetailRow.Action(label, icon, clickAction))
    }

    /**
     * Turns the resource id into a StringFactory with fromResources and then calls addAmount, so
     * the same null-or-empty filter applies.
     */
    fun addAmountResource(@StringRes key: Int, value: String?) {
        addAmount(key.fromResources(), value)
    }

    fun addAmount(key: StringFactory, value: String?) {
        // Null or empty values add nothing, but a non-empty blank value such as a single space
        // still adds an Amount row.
        if (!value.isNullOrEmpty()) {
            rows.add(TransactionDetailRow.Amount(key to value))
        }
    }

    fun addCard(@DrawableRes icon: Int, cardNameNumber: StringFactory) {
        rows.add(TransactionDetailRow.Card(icon, cardNameNumber))
    }

    fun addDeferredPayment() {
        rows.add(TransactionDetailRow.DeferredPayment())
    }

    fun addDownloadTransaction() {
        rows.add(TransactionDetailRow.DownloadTransaction)
    }

    fun addFlag(isFlagged: Boolean) {
        rows.add(TransactionDetailRow.Flag(isFlagged))
    }

    fun addGlobalCardRemittance(input: GlobalCardRemittanceInput) {
        rows.add(TransactionDetailRow.GlobalCardRemittance(input))
    }

    fun addHandleVat() {
        rows.add(TransactionDetailRow.HandleVAT)
    }

    fun addContent(
        @StringRes key: Int,
        value: String?,
        isBold: Boolean = false,
        infoHint: StringFactory? = null,
        shouldBlur: Boolean = false
    ) {
        // Uses the same filter as addAmount. The title always comes from the resource id, while
        // addRow can take an override title, and shouldBlur is stored as isBlurrable.
        if (!value.isNullOrEmpty()) {
            rows.add(
                TransactionDetailRow.Content(
                    content = key.fromResources() to value,
                    isBold = isBold,
                    infoHint = infoHint,
                    isBlurrable = shouldBlur
                )
            )
        }
    }

    /**
     * A titled row: [overrideTitle], when given, replaces the title resource, and a primary row is
     * shown in bold. Like addContent, a null or empty text adds nothing.
     */
    fun addRow(
        @StringRes titleResId: Int,
        text: String?,
        primary: Boolean = false,
        overrideTitle: StringFactory? = null,
        shouldTranslate: Boolean = false
    ) {
        if (!text.isNullOrEmpty()) {
            rows.add(
                TransactionDetailRow.Content(
                    content = (overrideTitle ?: titleResId.fromResources()) to text,
                    isBold = primary,
                    infoHint = null,
                    isBlurrable = shouldTranslate
                )
            )
        }
    }

    fun addLocation(name: String, address: String, shouldShowHideButton: Boolean, latLng: MapLocation?) {
        rows.add(TransactionDetailRow.Location(name, address, shouldShowHideButton, latLng))
    }

    fun addMonthShift(availableMonths: List<String>, selectedMonthIndex: Int) {
        rows.add(TransactionDetailRow.MonthShift(availableMonths, selectedMonthIndex))
    }

    fun addOptimizedPayment(@DrawableRes id: Int?) {
        // A null drawable id adds no row, whereas addPromo passes a null id through into its Promo
        // row.
        if (id != null) {
            rows.add(TransactionDetailRow.OptimizedPayment(id))
        }
    }

    fun addPromo(id: Int?) {
        rows.add(TransactionDetailRow.Promo(id))
    }

    fun addSection(@StringRes labelResource: Int, content: TransactionDetailBuilder.() -> Unit) {
        rows.add(TransactionDetailRow.Header(labelResource))
        // The size is read after the header is added. For example, if adding the header brings
        // rows to 4 and the block adds nothing, size and rows.size both stay 4 and the header is
        // removed. If one row is added, rows.size becomes 5 and the header stays.
        val size = rows.size
        content()
        // Drop the header again when the section produced no rows
        if (size == rows.size) {
            // A nested section that ends empty has already removed its own header, so an outer
            // section that holds only empty subsections is removed too.
            rows.removeLast()
        }
    }

    fun addTag(comment: StringFactory, @DrawableRes icon: Int) {
        rows.add(TransactionDetailRow.Tag(comment, icon))
    }

    fun addUploadReceipt(transactionName: String, transactionAmount: String) {
        rows.add(TransactionDetailRow.UploadReceipt(transactionName, transactionAmount))
    }
}
