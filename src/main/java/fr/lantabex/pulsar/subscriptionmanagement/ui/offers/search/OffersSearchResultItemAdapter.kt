/*
 * Shows one autocomplete suggestion as a list row and, on a tap, hands a new search state to the
 * callback passed in. The row's text and click listener are set in bind, and the state is built in
 * notifyAutocompleteTextClicked.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersSearchResultItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class OffersSearchResultItemAdapter(
    private val searchText : SearchOfferItemAdapterEntry.SearchItem,
    private val onAutocompleteTextClicked: (OffersSearchModelState) -> Unit = {}
) : ItemAdapter<SearchOfferItemAdapterEntry.SearchItem>(searchText,
        R.layout.offers_search_result_item) {

    override fun BaseViewHolder.bind() {
        with(OffersSearchResultItemBinding.bind(itemView)) {
            text.text = searchText.text
            root.setOnClickListener {
                notifyAutocompleteTextClicked()
            }
        }
    }

    // Both searchText and selectedSearchText get the suggestion text, while the card list stays
    // empty and isFilterCompleted stays false.
    private fun notifyAutocompleteTextClicked() {
        onAutocompleteTextClicked(
                OffersSearchModelState(
                        data = OffersSearchScreenDataHolder(
                                searchText = searchText.text,
                                selectedSearchText = searchText.text
                        ),
                        isAutoCompleteTextClicked = true
                )
        )
    }
}
