/*
 * Shows a button as a whole list item, labelled with the model's resolved text and calling a
 * caller callback on click.
 */
package fr.lantabex.pulsar.ui.adapters

import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TertiaryButtonAdapter<T: ButtonAdapterData>(model: T, private val onClick: () -> Unit) : ItemAdapter<T>(model, R.layout.list_item_tertiary_button) {

    override fun BaseViewHolder.bind() {
        (itemView as MaterialButton).apply {
            text = model.text.resolveString(context)
            // The click listener ignores the clicked view and only calls onClick.
            setOnClickListener { onClick() }
        }
    }
}
