/*
 * Binds one transaction search result into the common transaction list item and highlights the
 * searched text in the label, caption and amount. The amount uses its own pattern, which allows
 * whitespace between the searched characters, and its styling depends on the amount's sign. A
 * click passes the transaction to itemClickListener. A long click, which is wired only when
 * flagging is enabled, passes this adapter to flagClickListener.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced.adapter

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accountssdk.databinding.CommonTransactionListItemBinding
import fr.lantabex.pulsar.accountssdk.ui.adapters.highlightAmountMatches
import fr.lantabex.pulsar.accountssdk.ui.adapters.highlightMatches
import fr.lantabex.pulsar.accountssdk.ui.adapters.toIgnoreCaseRegex
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

internal class AdvancedSearchResultAdapter(
    model: AdvancedSearchRow.Result,
    val itemClickListener: (TransactionUIModel) -> Unit,
    private val flagClickListener: (AdvancedSearchResultAdapter) -> Unit
) : ItemAdapter<AdvancedSearchRow.Result>(model, R.layout.p0) {

    /**
     * Returning true consumes the long click, so the regular click listener does not also fire
     * when the finger is lifted.
     */
    private fun onLongClick(view: View): Boolean {
        flagClickListener(this)
        return true
    }

    override fun BaseViewHolder.bind() {
        val transaction = model.transaction
        // This case-insensitive regex serves only the primary text and caption; the amount gets
        // its own pattern below.
        val regex = model.search.toIgnoreCaseRegex()
        CommonTransactionListItemBinding.bind(itemView).apply {
            primaryText.text = transaction.text.resolveString(context).toSpanned()
            primaryText.highlightMatches(regex, listOf(TextAppearanceSpan(context, R.style.a)))
            caption.text = transaction.dateAndDetails.resolveString(context)
            caption.highlightMatches(regex, listOf(TextAppearanceSpan(context, R.style.a)))
            amount.text = transaction.amount.getDescription().resolveString(context)
            amount.background = transaction.amount.createBackgroundDrawable(context)
            // Each searched character may be followed by a whitespace in the formatted amount
            val searchRegexString = model.search
                .map { c -> Regex.escape(c.toString()) + "\\s?" }.joinToString("")
            // For example, a search of "1234" matches a formatted "1 234", because each character
            // may be followed by one optional whitespace. Unlike the regex above, this pattern is
            // case-sensitive.
            val searchRegex = searchRegexString.toRegex()
            // Positive amounts use style c with bold weight and other amounts use style a with
            // normal weight. The second list carries only the weight span.
            amount.highlightAmountMatches(
                searchRegex,
                listOf(
                    TextAppearanceSpan(
                        context,
                        if (transaction.amount.isPositive()) R.style.c else R.style.a
                    ),
                    StyleSpan(if (transaction.amount.isPositive()) Typeface.BOLD else Typeface.NORMAL)
                ),
                listOf(
                    StyleSpan(if (transaction.amount.isPositive()) Typeface.BOLD else Typeface.NORMAL)
                )
            )
            statusIcon.setImageResource(transaction.iconId)
            trailingIcon.isVisible = transaction.isFlagActive
            // Visibility and text are both set on every bind, so a recycled view never keeps a
            // previous row's state label.
            secondaryText.isVisible = transaction.stateLabel != null
            secondaryText.text = transaction.stateLabel?.resolveString(context)
            root.setDebouncedClickListener { itemClickListener(transaction) }
            // The listener is cleared explicitly when flagging is disabled; otherwise a recycled
            // view would keep a long-click handler from an earlier row.
            if (transaction.isFlagEnabled) {
                root.setOnLongClickListener {
                    onLongClick(it)
                }
            } else {
                root.setOnLongClickListener(null)
            }
        }
    }
}
