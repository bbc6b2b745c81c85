/*
 * Binds a LabelDetailAdapterData model to the list_item_label_detail row and makes the row
 * clickable only when a callback exists. Click handling and the ripple background are set in
 * bind(), and the texts, icon and enabled state are then applied by the shared bindLabelDetail
 * helper. Both branches reset the root, so a reused row never keeps the clickability of a model it
 * showed before.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setSelectableBackground

class LabelDetailItemAdapter<T : LabelDetailAdapterData>(
    model: T,
    private val callback: (() -> Unit)?
) : ItemAdapter<T>(model, R.layout.list_item_label_detail) {

    /**
     * Only attached when callback is non-null, which is what keeps the !! from throwing.
     */
    private fun onClick(view: View) {
        callback!!.invoke()
    }

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelDetailBinding.bind(itemView)

        if (callback != null) {
            binding.root.setOnClickListener { view: View -> onClick(view) }
            binding.root.setSelectableBackground()
        } else {
            // Cleared so a reused row does not keep the listener or the ripple from a clickable
            // model it showed before.
            binding.root.setOnClickListener(null)
            binding.root.background = null
        }

        bindLabelDetail(
            binding = binding,
            text = model.title.resolveString(context),
            subtext = model.subtitle.resolveString(context),
            iconRes = model.icon,
            isEnabled = model.isEnabled
        )
    }

}
