/*
 * Renders one AccountsMenuLabel as a label/detail list item and reports taps back with its model.
 * On each bind, the title and subtitle factories are resolved against the holder's context, and
 * the available flag is passed as isEnabled.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu.adapters

import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CommonAccountsLabelAdapter<T : AccountsMenuLabel>(
    model: T,
    private val callback: (T) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_label_detail) {

    /**
     * The click listener is attached to the view that bindLabelDetail returns.
     */
    override fun BaseViewHolder.bind() {
        bindLabelDetail(
                ListItemLabelDetailBinding.bind(itemView),
                model.title.resolveString(context),
                model.subtitle.resolveString(context),
                isEnabled = model.available
            )
            .setOnClickListener(::onItemClick)
    }

    /**
     * The tapped view is ignored; the callback gets the adapter's own model, typed as T, so
     * callers receive the concrete row type.
     */
    private fun onItemClick(view: View) {
        callback(model)
    }
}
