/*
 * Forwards a SearchView's submit and change events to two assignable lambdas and returns whatever
 * they answer. Both must be set before any event arrives, or the lateinit access throws.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.appcompat.widget.SearchView

class SearchViewQueryListener : SearchView.OnQueryTextListener {

    lateinit var onSubmitAction: (String?) -> Boolean
    lateinit var onChangeAction: (String?) -> Boolean

    override fun onQueryTextSubmit(query: String?): Boolean = onSubmitAction(query)

    override fun onQueryTextChange(newText: String?): Boolean = onChangeAction(newText)
}
