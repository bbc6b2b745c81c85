/*
 * Renders the document-label filter row as a field showing the chosen label's text. Tapping the
 * field calls onClick; the end icon either does the same or, once a label code is set, clears the
 * filter through onClearFilter.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxDocumentLabelAdapterBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DigitalBoxDocumentLabelAdapter<T>(
    model: T,
    private val onClick: () -> Unit,
    private val onClearFilter: () -> Unit
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.digital_box_document_label_adapter
) where T : DocumentLabelData {

    override fun BaseViewHolder.bind() {
        val binding = DigitalBoxDocumentLabelAdapterBinding.bind(itemView)

        binding.input.setText(model.label?.label.orEmpty())
        binding.input.setOnClickListener { onClick() }

        val label = model.label?.code
        // A null, empty or blank code counts as no label, so a code of three spaces still gets the
        // arrow icon.
        if (label.isNullOrBlank()) {
            // no label code: default end icon
            binding.setDefaultEndIcon()
        } else {
            // a label is set: the end icon clears it
            binding.setClearAction()
        }
    }

    private fun DigitalBoxDocumentLabelAdapterBinding.setDefaultEndIcon() {
        layout.setEndIcon(
            R.drawable.ic_arrow_right,
            R.string.digital_box_document_label_generic_input_desc
        )
        // The arrow icon does the same as tapping the field.
        layout.setEndIconOnClickListener {
            onClick()
        }
    }

    private fun DigitalBoxDocumentLabelAdapterBinding.setClearAction() {
        layout.setOnClearAction { onClearFilter() }
    }
}
