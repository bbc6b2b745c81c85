/*
 * Builds one clickable picto row from a LabelPictoAdapterData model: text is resolved with the
 * holder's context on each bind, bindPictoText fills the row with the default icon, enabled state
 * and no badge, and taps on the returned root run the constructor callback.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class LabelPictoItemAdapter<T : LabelPictoAdapterData>(
    model: T,
    private val callback: () -> Unit
) : ItemAdapter<T>(model, R.layout.p) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelPictoBinding.bind(itemView)
        binding.bindPictoText(
            (model as LabelPictoAdapterData).text.resolveString(context),
            (model as LabelPictoAdapterData).pictoRes
        ).setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) = callback()

}
