/*
 * Builds one list row from a LabelAdapterData model: each bind resolves the title with the
 * holder's context into a Spanned, passes it with the enabled flag and margins to bindLabel, and
 * wires the returned root to the callback, which does nothing by default.
 */
package fr.lantabex.pulsar.ui.adapters

import android.view.View
import androidx.core.text.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class LabelItemAdapter<T : LabelAdapterData>(
    model: T,
    private val callback: () -> Unit = {}
) : ItemAdapter<T>(model, R.layout.m) {

    override fun BaseViewHolder.bind() {
        val binding = ListItemLabelBinding.bind(itemView)
        // The icon parameters of bindLabel keep their defaults here.
        binding.bindLabel(
            text = (model as LabelAdapterData).title.resolveCharSequence(context).toSpanned(),
            isEnabled = (model as LabelAdapterData).isEnabled,
            containerMargin = (model as LabelAdapterData).margin
        ).setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) = callback.invoke()

}
