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
    item: AdvancedSearchRow.Result,
    val onSelection: (TransactionUIModel) -> Unit,
    private val onFlag: (AdvancedSearchResultAdapter) -> Unit
) : ItemAdapter<AdvancedSearchRow.Result>(item, R.layout.p0) {

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    private fun onLongClick(view: View): Boolean {
        onFlag(this)
        return true
    }

    override fun BaseViewHolder.bind() {
        val transaction = item.transaction
        // Label and details match the search ignoring case.
        val regex = item.search.toIgnoreCaseRegex()
        CommonTransactionListItemBinding.bind(itemView).apply {
            label.text = transaction.text.resolveString(context).toSpanned()
            label.highlightMatches(regex, listOf(TextAppearanceSpan(context, R.style.a)))
            dateAndDetails.text = transaction.dateAndDetails.resolveString(context)
            dateAndDetails.highlightMatches(regex, listOf(TextAppearanceSpan(context, R.style.a)))
            amount.text = transaction.amount.formattedValue.resolveString(context)
            amount.background = transaction.amount.getBackground(context)
            // Each searched character may be followed by a whitespace in the formatted amount
            val searchRegexString = item.search
                .map { c -> Regex.escape(c.toString()) + "\\s?" }.joinToString("")
            val searchRegex = searchRegexString.toRegex()
            // Emphasized amounts get style c and bold in both span lists; others get style a and
            // normal weight.
            amount.highlightAmountMatches(
                searchRegex,
                listOf(
                    TextAppearanceSpan(
                        context,
                        if (transaction.amount.isEmphasized) R.style.c else R.style.a
                    ),
                    StyleSpan(if (transaction.amount.isEmphasized) Typeface.BOLD else Typeface.NORMAL)
                ),
                listOf(
                    StyleSpan(if (transaction.amount.isEmphasized) Typeface.BOLD else Typeface.NORMAL)
                )
            )
            statusIcon.setImageResource(transaction.iconId)
            isFlaggedIcon.isVisible = transaction.isFlagActive
            // A null stateLabel hides the view and also clears its text.
            stateLabel.isVisible = transaction.stateLabel != null
            stateLabel.text = transaction.stateLabel?.resolveString(context)
            root.setDebouncedClickListener { onSelection(transaction) }
            // Flagging by long press is wired only when the transaction allows it.
            if (transaction.isFlagEnabled) {
                root.setOnLongClickListener {
                    onLongClick(it)
                }
            }
        }
    }
}
