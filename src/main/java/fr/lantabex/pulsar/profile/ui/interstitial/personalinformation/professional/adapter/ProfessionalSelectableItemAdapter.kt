/*
 * Binds one ProfessionalEntry into the step item layout. The text shows the label, and both the
 * step indicator and the radio button reflect isSelected, with null treated as false. Tapping the
 * row or its radio button shows this row as selected at once and passes the model to the callback.
 * Nothing here clears the selection on other rows.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationStepItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

@StabilityInferred(parameters = 0)
internal class ProfessionalSelectableItemAdapter(
    model: ProfessionalEntry,
    private val callback: (ProfessionalEntry) -> Unit
) : ItemAdapter<ProfessionalEntry>(model, R.layout.personal_information_step_item) {

    override fun BaseViewHolder.bind() {
        PersonalInformationStepItemBinding.bind(itemView).run {
            text.text = model.label
            // INVISIBLE rather than GONE keeps the indicator's space, so the row keeps its layout
            // when selection changes.
            stepView.visibility =
                if (model.isSelected.orFalse()) android.view.View.VISIBLE else android.view.View.INVISIBLE
            radioButton.isChecked = model.isSelected.orFalse()
            root.setOnClickListener {
                stepView.visibility = android.view.View.VISIBLE
                radioButton.isChecked = true
                callback(model)
            }
            // The radio button consumes its own clicks, so the root listener would not fire for
            // them. This listener repeats the same steps.
            radioButton.setOnClickListener {
                stepView.visibility = android.view.View.VISIBLE
                radioButton.isChecked = true
                callback(model)
            }
        }
    }
}
