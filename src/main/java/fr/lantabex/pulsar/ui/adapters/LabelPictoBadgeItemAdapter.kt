/*
 * Builds one clickable picto row with a notification badge from a LabelPictoBadgeAdapterData
 * model, resolving its text with the holder's context and passing the picture and count to
 * bindPictoText.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.ui.R
import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class LabelPictoBadgeItemAdapter<T : LabelPictoBadgeAdapterData>(
    model: T,
    private val callback: () -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_label_picto) {
    
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelPictoBinding.bind(itemView)
        // Passing the count by name keeps iconRes and isEnabled at their defaults; a count of zero
        // hides the badge, and taps on the returned root run the callback.
        binding.bindPictoText(
            (model as LabelPictoBadgeAdapterData).text.resolveString(context),
            (model as LabelPictoBadgeAdapterData).pictoRes,
            notificationCount = (model as LabelPictoBadgeAdapterData).notificationCount
        ).setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) = callback()

}
