/*
 * Shows a text entry either as its plain string resource or, when extra text is given, as that
 * resource formatted with the text and given another style.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters

import androidx.core.widget.TextViewCompat

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.GreenCoachMenuTextItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class GreenCoachCarbonFootprintTextAdapter(
    model: GreenCoachCarbonFootprintEntry.TextItem
) : ItemAdapter<GreenCoachCarbonFootprintEntry.TextItem>(
    model,
    R.layout.u
) {
    override fun BaseViewHolder.bind() {
        with(GreenCoachMenuTextItemBinding.bind(itemView)) {
            // For example, TextItem(label) shows the label unchanged, while TextItem(label, "12")
            // passes "12" into the label's format string.
            if (model.text.isEmpty())
                textView.setText(model.label)
            else {
                textView.text = context.getString(model.label, model.text)
                // The text appearance is set only in this branch, where text was supplied.
                TextViewCompat.setTextAppearance(textView, R.style.a)
            }
        }
    }
}
