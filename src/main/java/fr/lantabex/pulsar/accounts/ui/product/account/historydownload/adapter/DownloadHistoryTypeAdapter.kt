/*
 * Binds a TypeItem to a text input showing its label under its labelRes hint, and reports the
 * label string through onTypeSelection when tapped.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.HistoryDownloadTypeListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class DownloadHistoryTypeAdapter<T : TypeItem>(
    model: T,
    private val onTypeSelection: (String) -> Unit
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.history_download_type_list_item
) {

    override fun BaseViewHolder.bind() {
        HistoryDownloadTypeListItemBinding.bind(this@bind.itemView).run {
            textInputLayout.setHint(model.labelRes)
            textInput.setText(model.label)
            textInput.setOnClickListener(::onTypeClick)
        }
    }

    /**
     * The label, not a resource id, is reported, so items sharing a label cannot be told apart by
     * the callback.
     */
    private fun onTypeClick(view: View) {
        onTypeSelection(model.label)
    }
}
