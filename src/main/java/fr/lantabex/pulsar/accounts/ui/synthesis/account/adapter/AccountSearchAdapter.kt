/*
 * Binds the search row at the top of the account synthesis list. It sets the query hint, forwards
 * every text change to a callback, and shows or hides the filter, badge and options views from the
 * flags on the AccountSearch model, wiring filter and options clicks to their own callbacks.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.view.View

import androidx.appcompat.widget.SearchView

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SearchviewPlusFilterWithBadgeListItemBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AccountSearchAdapter(
    model: AccountSynthesisRow.AccountSearch,
    private val onSearchTextChanged: (String) -> Unit,
    private val onFilterClicked: () -> Unit,
    private val onOptionsClicked: () -> Unit,
) : ItemAdapter<AccountSynthesisRow.AccountSearch>(model, R.layout.I0) {

    override fun BaseViewHolder.bind() {
        with(SearchviewPlusFilterWithBadgeListItemBinding.bind(itemView)) {
            search.queryHint = context.getString(R.string.u4)
            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to SearchView's default handling; only text
                // changes reach onSearchTextChanged.
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query becomes an empty string, so the callback always receives
                    // non-null text, and clearing the field reports "".
                    onSearchTextChanged(newText.orEmpty())
                    return true
                }
            })

            // GONE rather than INVISIBLE, so a hidden filter button takes no space in the row.
            filter.visibility = if (model.isFilterVisible) View.VISIBLE else View.GONE
            filter.setOnClickListener {
                onFilterClicked()
            }
            // The badge follows its own flag, independent of the filter flag, and gets no click
            // listener.
            badge.visibility = if (model.isBadgeVisible) View.VISIBLE else View.GONE
            options.visibility = if (model.isOptionsVisible) View.VISIBLE else View.GONE
            options.setOnClickListener { onOptionsClicked() }
        }
    }
}
