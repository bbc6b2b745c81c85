/*
 * Binds an OperationType row to the same layout as type rows, showing its label, joined with the
 * card label when present, and reporting its code on tap.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.HistoryDownloadTypeListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class HistoryDownloadOperationAdapter(
    model: DownloadHistoryRow.OperationType,
    private val onOperationSelection: (String?) -> Unit
) : ItemAdapter<DownloadHistoryRow.OperationType>(
    model = model,
    layoutId = R.layout.history_download_type_list_item
) {

    override fun BaseViewHolder.bind() {
        HistoryDownloadTypeListItemBinding.bind(this@bind.itemView).run {
            textInputLayout.setHint(model.hint)
            // With a card label, the resolved label and the card label fill the
            // operation-with-card resource as its first and second arguments; otherwise the
            // resolved label alone is shown.
            val display = model.cardLabel?.let {
                val mainText = model.label.resolveString(this@bind.context)
                this@bind.context.getString(R.string.history_download_operation_with_card, mainText, it)
            } ?: model.label.resolveString(this@bind.context)
            textInput.setText(display)
            textInput.setOnClickListener(::onOperationClick)
        }
    }

    /**
     * The code may be null and is passed through unchanged.
     */
    private fun onOperationClick(view: View) {
        onOperationSelection(model.code)
    }
}
