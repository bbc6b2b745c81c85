/*
 * Binds the search and filter header row. It sets a top margin and the search text, and passes
 * taps on search and filter to two callbacks that do nothing by default.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.adapter

import android.view.View
import android.view.ViewGroup
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitSearchFilterBinding
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize

class DirectDebitCompanyMandateSearchFilterAdapter(
    model: CompanyMandateEntry.SearchAndFilter,
    private val onSearchClicked: () -> Unit = { },
    private val onFilterClicked: () -> Unit = { },
) : ItemAdapter<CompanyMandateEntry.SearchAndFilter>(model, R.layout.A) {

    override fun BaseViewHolder.bind() {
        with(DirectDebitSearchFilterBinding.bind(itemView)) {
            // The item view's layout params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            with(itemView.layoutParams as ViewGroup.MarginLayoutParams) {
                // Only the top margin comes from the dimension. Left, right and bottom are reset
                // to 0 on every bind.
                setMargins(0, context.dimensionPixelSize(R.dimen.a), 0, 0)
            }
            searchView.text = searchView.context.getString(R.string.v1)
            searchView.setOnClickListener(::onSearchClick)
            filterView.setOnClickListener(::onFilterClick)
            // The badge on the filter view shows only while the model's shouldDisplayBadge flag is
            // true.
            badge.visibility = if (model.shouldDisplayBadge) View.VISIBLE else View.GONE
        }
    }

    private fun onSearchClick(view: View) {
        onSearchClicked()
    }

    private fun onFilterClick(view: View) {
        onFilterClicked()
    }
}
