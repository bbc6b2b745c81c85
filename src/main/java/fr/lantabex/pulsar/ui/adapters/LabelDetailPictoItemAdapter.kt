/*
 * Builds one clickable list row from a LabelDetailPictoAdapterData model, handing all view setup
 * to bindDetail and sending row taps to the callback given at construction.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class LabelDetailPictoItemAdapter<T : LabelDetailPictoAdapterData>(
    model: T,
    private val callback: () -> Unit
) : ItemAdapter<T>(model, R.layout.o) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelDetailPictoBinding.bind(itemView)
        // Both string factories are resolved against the holder's context on every bind, and the
        // listener goes on the root view that bindDetail returns, so the whole row is tappable.
        binding.bindDetail(
            (model as LabelDetailPictoAdapterData).text.resolveString(context),
            (model as LabelDetailPictoAdapterData).subtitle.resolveString(context),
            PictoData((model as LabelDetailPictoAdapterData).icon),
            IconData(iconTint = (model as LabelDetailPictoAdapterData).iconTint)
        ).setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) = callback()

}
