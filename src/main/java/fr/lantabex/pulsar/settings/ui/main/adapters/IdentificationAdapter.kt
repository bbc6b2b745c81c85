package fr.lantabex.pulsar.settings.ui.main.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.databinding.ListItemIdentificationBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Displays the identification entry on a menu, with its history when present
 */
class IdentificationAdapter(model: IdentificationEntry) : ItemAdapter<IdentificationEntry>(model, R.layout.list_item_identification) {
    /**
     * Title and identification value are always made visible; the history pair is handled
     * separately below.
     */
    override fun BaseViewHolder.bind() {
        with(ListItemIdentificationBinding.bind(itemView)) {
            firstText.isVisible = true
            secondText.isVisible = true
            // A null identification is set as null text, which a TextView shows as empty.
            secondText.text = model.identification
            // History rows are shown only for a non-null identificationHistory. A null value hides
            // those views.
            model.identificationHistory?.let {
                thirdText.isVisible = true
                fourthText.isVisible = true
                fourthText.text = it
            } ?: run {
                thirdText.isVisible = false
                fourthText.isVisible = false
            }
        }
    }

}
