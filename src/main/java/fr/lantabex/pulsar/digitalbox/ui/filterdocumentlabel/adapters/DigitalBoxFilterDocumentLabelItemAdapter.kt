/*
 * Binds one DocumentLabel row to its item layout. The label text is shown, and the icon is visible
 * only when the row is checked. A click on the row passes the row's IdType to the onClick
 * callback.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.adapters

import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxFilterDocumentLabelItemBinding
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DigitalBoxFilterDocumentLabelItemAdapter(
    model: DigitalBoxFilterDocumentLabelRow.DocumentLabel,
    private val onClick: (label: IdType) -> Unit,
) : ItemAdapter<DigitalBoxFilterDocumentLabelRow.DocumentLabel>(model, R.layout.g) {

    override fun BaseViewHolder.bind() {
        with(DigitalBoxFilterDocumentLabelItemBinding.bind(itemView)) {
            labelText.text = model.label.label
            iconImage.isVisible = model.isChecked

            // The listener is set again on each bind, so a recycled view reports the model it was
            // bound to last.
            root.setOnClickListener(::onItemClicked)
        }
    }

    private fun onItemClicked(view: View?) {
        onClick(model.label)
    }
}
