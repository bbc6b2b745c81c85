/*
 * Binds one TransferListUIModel into a history list row and reports taps as the transfer id. bind
 * fills the title, amount and date first, then the status, and builds the accessibility
 * description last because it reads back text already set on the title, date and status views. The
 * isStandingTransfer flag switches both the status text (periodicity instead of status) and the
 * description format.
 */
package fr.lantabex.pulsar.transfer.ui.history.list

import android.content.Context
import android.view.View
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewHistoryListItemBinding
import fr.lantabex.pulsar.transfer.ui.history.TransferListUIModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getColorCompat

class HistoryListAdapter(
    model: TransferListUIModel,
    private val onClick: (String) -> Unit,
    private val isStandingTransfer: Boolean = false
) : ItemAdapter<TransferListUIModel>(model, R.layout.e0) {

    /**
     * Every field, including the visibility of the status label and image, is set on each bind, so
     * a recycled row keeps nothing from its previous item.
     */
    override fun BaseViewHolder.bind() {
        val binding = TransferRecyclerviewHistoryListItemBinding.bind(itemView)
        binding.titleText.text = TransferListUIModel.accountLabelOrDefault(model.accountLabel, context)
        binding.balanceText.text = model.amount
        binding.dateText.text = TransferListUIModel.dateRangeLabel(model).resolveString(context)
        bindStatus(model, binding, context)

        binding.container.apply {
            // The model is stored as the tag so the shared onItemClick handler can recover the id
            // from the clicked view.
            tag = model
            setOnClickListener(::onItemClick)
            // This must run after bindStatus because the description includes the status label's
            // current text.
            contentDescription = buildContentDescription(model, binding, context)
        }
    }

    private fun buildContentDescription(
        transfer: TransferListUIModel,
        holder: TransferRecyclerviewHistoryListItemBinding,
        context: Context
    ): String {
        // Both formats receive the arguments in the same order: title, amount, date and status
        // text.
        val formatRes = if (isStandingTransfer) R.string.Q else R.string.P
        return context.getString(
            formatRes,
            holder.titleText.text,
            transfer.amount,
            holder.dateText.text,
            holder.statusLabel.text
        )
    }

    private fun bindStatus(
        transfer: TransferListUIModel,
        holder: TransferRecyclerviewHistoryListItemBinding,
        context: Context
    ) {

        // Priority order: the standing flag first, then a resource id, then literal text,
        // otherwise hidden. In standing mode statusInt and statusLabel are ignored.
        when {
            isStandingTransfer -> {
                holder.statusLabel.visibility = View.VISIBLE
                holder.statusLabel.text = transfer.periodicity.resolveString(context)
            }

            transfer.statusInt != -1 -> {
                holder.statusLabel.visibility = View.VISIBLE
                holder.statusLabel.text = context.getString(transfer.statusInt)
            }

            transfer.statusLabel.isNotEmpty() -> {
                holder.statusLabel.visibility = View.VISIBLE
                holder.statusLabel.text = transfer.statusLabel
            }

            else -> {
                holder.statusLabel.visibility = View.GONE
                // The text is cleared so the content description does not repeat a recycled row's
                // old status.
                holder.statusLabel.text = ""
            }
        }

        // The image is shown and tinted only when a pair is present; otherwise it is set to GONE
        // so a recycled row loses any previous icon.
        transfer.statusImageCharacteristics?.let { characteristics ->
            holder.statusImage.visibility = View.VISIBLE
            holder.statusImage.setImageResource(characteristics.first)
            holder.statusImage.setColorFilter(
                context.getColorCompat(characteristics.second)
            )
        } ?: run {
            holder.statusImage.visibility = View.GONE
        }

        // Style and background are applied in every case, even when the label is hidden.
        TextViewCompat.setTextAppearance(holder.statusLabel, transfer.statusStyle)
        holder.statusLabel.setBackgroundResource(transfer.statusBackground)
    }

    private fun onItemClick(view: View) {
        // The cast depends on bind having stored the model as this view's tag.
        val transfer = view.tag as TransferListUIModel
        onClick(transfer.id)
    }
}
