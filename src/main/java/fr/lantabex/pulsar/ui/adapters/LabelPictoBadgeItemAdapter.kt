package fr.lantabex.pulsar.ui.adapters

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class LabelPictoBadgeItemAdapter<T : LabelPictoBadgeAdapterData> protected constructor() : ItemAdapter<T>(null, 0) {

    private lateinit var callback: () -> Unit
    
    /**
     * The same row as LabelPictoItemAdapter, plus the badge, which shows notificationCount only
     * when it is above zero.
     */
    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelPictoBinding.bind(itemView)
        binding.bindPictoText(
            resolveString((model as LabelPictoBadgeAdapterData).text, context),
            (model as LabelPictoBadgeAdapterData).pictoRes,
            notificationCount = (model as LabelPictoBadgeAdapterData).notificationCount
        ).setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) = callback()

}
