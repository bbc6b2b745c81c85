/*
 * Renders the document-type filter row as a group of chips, one per type in the model. Each bind
 * rebuilds the chips from scratch, checks the one matching the current type, and reports a tapped
 * type through callback.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxTypePickerAdapterBinding
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize

class DigitalBoxDocumentTypePickerAdapter<T>(
    model: T,
    private val callback: (IdType) -> Unit,
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.digital_box_type_picker_adapter
) where T : DocumentTypePickerData {

    private fun populateChips(
        documentTypesGroup: ChipGroup,
        context: Context
    ) {
        // Recycled views keep their old chips, so clearing first stops duplicates piling up on
        // rebind.
        documentTypesGroup.removeAllViewsInLayout()
        val margin = context.dimensionPixelSize(R.dimen.dimen_8)
        // One params object, with only a right margin, is shared by every chip.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, margin, 0)
        }
        val chips = model.documentTypes.map { documentType ->
            val isSelected = documentType.code == model.currentType?.code
            Chip(context).apply {
                text = documentType.label
                isChecked = isSelected
                setOnClickListener { callback(documentType) }
                this.layoutParams = layoutParams
            }
        }
        chips.forEach { documentTypesGroup.addView(it) }
    }

    override fun BaseViewHolder.bind() {
        val binding = DigitalBoxTypePickerAdapterBinding.bind(itemView)
        populateChips(binding.chipGroup, context)
    }
}
