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
    layoutResource = R.layout.history_download_type_list_item
) {

    override fun bind(holder: BaseViewHolder) {
        HistoryDownloadTypeListItemBinding.bind(holder.itemView).run {
            textInputLayout.setHint(model.hint)
            // With a card label, the resolved label and card label fill a format string; otherwise
            // only the label shows.
            val display = model.cardLabel?.let {
                val mainText = model.label.resolveString(holder.context)
                holder.context.getString(R.string.history_download_operation_with_card, mainText, it)
            } ?: model.label.resolveString(holder.context)
            textInput.setText(display)
            textInput.setOnClickListener(::onOperationClick)
        }
    }

    /**
     * The code may be null, so the handler must accept a missing code.
     */
    private fun onOperationClick(view: View) {
        onOperationSelection(model.code)
    }
}
