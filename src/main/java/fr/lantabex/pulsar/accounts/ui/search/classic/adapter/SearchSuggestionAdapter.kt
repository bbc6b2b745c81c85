/*
 * Binds a transaction suggestion row. The title is the suggestion text in upper case with matched
 * ranges in bold, the subtitle comes from the suggestion's string resource, and a tap passes the
 * row's model to the supplied callback.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionSuggestionBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SearchSuggestionAdapter(
        model: SearchTransactionRow.Suggestion,
        private val onClick: (SearchTransactionRow.Suggestion) -> Unit
) : ItemAdapter<SearchTransactionRow.Suggestion>(model, R.layout.s1) {

    override fun BaseViewHolder.bind() = with(TransactionSuggestionBinding.bind(itemView)) {
        // With no ranges, the plain upper-cased string is used and no span wrapper is built.
        titleText.text = if (model.rangesToHighlight.isEmpty()) {
            model.suggestion.text.toUpperFrench()
        } else {
            // Bold the parts of the suggestion that match the search
            SpannableString(model.suggestion.text.toUpperFrench()).apply {
                model.rangesToHighlight.forEach { range ->
                    setSpan(
                            StyleSpan(Typeface.BOLD),
                            range.first,
                            range.last + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }

        subtitleText.text = context.getString(model.suggestion.textResource)
        root.setOnClickListener { _ ->
            onClick(model)
        }
    }

}
