/*
 * Binds one transaction row for any model that exposes a TransactionLightUIModel, filling the
 * text, the date caption and a styled amount. The amount's typeface style, background and colour
 * all come from the same amount object. A single isDetailEnabled flag controls both the trailing
 * arrow and the row's debounced tap, which calls onClick with the UI model.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import android.graphics.Typeface
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.accountssdk.databinding.CommonTransactionListItemBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

internal class TransactionTransactionLightAdapter<T : TransactionLightAdapterModel>(
    model: T,
    private val onClick: (TransactionLightUIModel) -> Unit = {}
) : ItemAdapter<T>(model, R.layout.common_transaction_list_item) {

    override fun BaseViewHolder.bind() {
        // Every field shown comes from this one UI model, resolved against the view's context.
        val transactionUI = model.transactionLightUIModel
        val binding = CommonTransactionListItemBinding.bind(itemView)

        binding.primaryText.text = transactionUI.text.resolveString(context).toSpanned()
        binding.caption.text = transactionUI.date.resolveString(context)
        binding.amount.text = transactionUI.amount.getDescription().resolveString(context)
        // The int from getPositiveAsInt is used as the Typeface style, based on the view's current
        // typeface.
        binding.amount.typeface = Typeface.create(binding.amount.typeface, transactionUI.amount.getPositiveAsInt())
        ViewCompat.setBackground(binding.amount, transactionUI.amount.createBackgroundDrawable(context))

        binding.amount.setAmountColor(transactionUI.amount.getColor())

        // The leading icon is hidden on every bind, so a recycled view never keeps one.
        binding.leadingIcon.isVisible = false

        // The arrow and the tap action share one flag. Without detail, any click listener is
        // cleared here.
        binding.trailingIcon.isVisible = model.isDetailEnabled

        if (model.isDetailEnabled) {
            binding.root.setDebouncedClickListener { onClick(transactionUI) }
        } else {
            binding.root.setOnClickListener(null)
            // On Android, setOnClickListener makes a view clickable even when it is given null, so
            // clickability must be reset afterwards for the row to stop reacting to taps.
            binding.root.isClickable = false
        }
    }
}
