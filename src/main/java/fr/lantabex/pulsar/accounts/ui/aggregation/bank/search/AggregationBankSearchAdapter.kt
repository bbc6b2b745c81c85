/*
 * Binds one bank row. The query and the bank name both go through normalizeUpperCase, and the
 * first case-insensitive match of the query in the name is found. That range is set in bold on the
 * displayed model.name, and tapping the row calls bankClicked.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankSearchResultItemBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.BankUIModel
import fr.lantabex.pulsar.accountssdk.utils.normalizeUpperCase
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationBankSearchAdapter(
    model: BankUIModel,
    private val query: String,
    private val bankClicked: () -> Unit,
) :
    ItemAdapter<BankUIModel>(
        model = model,
        layoutId = R.layout.aggregation_bank_search_result_item
    ) {

    override fun BaseViewHolder.bind() {
        val binding = AggregationBankSearchResultItemBinding.bind(itemView)
        val searchQuery = query.normalizeUpperCase()
        val bankName = model.name.normalizeUpperCase()
        // With query "bank" and name "Alpha Bank", assuming normalization only changes case, start
        // is 6 and characters 6 to 10 are bolded. A result of -1 means no match, so the plain name
        // is shown.
        val start = bankName.indexOf(searchQuery, startIndex = 0, ignoreCase = true)
        if (start != -1) {
            val spannable = SpannableString(model.name)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + searchQuery.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.label.text = spannable
        } else {
            binding.label.text = model.name
        }
        binding.root.setOnClickListener { bankClicked() }
    }
}
