/*
 * Binds one StepEntry into a selectable list row and reports taps through the callback. bind fills
 * the label and sets the marker and radio button from isSelected; tapping the row or the radio
 * button marks this row selected in place and then hands the model to the callback. Nothing here
 * unselects other rows.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter

import android.view.View
import androidx.core.view.isInvisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationStepItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class StepAdapter(
    model: StepEntry,
    private val callback: (StepEntry) -> Unit
) : ItemAdapter<StepEntry>(
    model,
    R.layout.personal_information_step_item
) {
    override fun BaseViewHolder.bind() {
        PersonalInformationStepItemBinding.bind(itemView).apply {
            text.text = model.label
            // isInvisible keeps the marker's layout space while hidden, so a row's height doesn't
            // change when its selection does; isSelected is nullable, so it goes through orFalse
            // first.
            stepView.isInvisible = !model.isSelected.orFalse()
            radioButton.isChecked = model.isSelected.orFalse()
            // Listeners are set on every bind, replacing any set for a previous model when the
            // holder is reused.
            root.setOnClickListener { view -> onStepViewClick(this, this@StepAdapter, view) }
            radioButton.setOnClickListener { view -> onCheckboxClick(this, this@StepAdapter, view) }
        }
    }

    private fun onStepViewClick(
        binding: PersonalInformationStepItemBinding,
        stepAdapter: StepAdapter,
        view: View
    ) {
        // The row's views change before the callback runs, so the tap shows without a rebind.
        binding.stepView.visibility = View.VISIBLE
        binding.radioButton.isChecked = true
        // The callback gets the bound model as it stands, so its isSelected value is unchanged.
        stepAdapter.callback(stepAdapter.model)
    }

    private fun onCheckboxClick(
        binding: PersonalInformationStepItemBinding,
        stepAdapter: StepAdapter,
        view: View
    ) {
        // Same steps as a row tap, so either target selects the entry.
        binding.stepView.visibility = View.VISIBLE
        binding.radioButton.isChecked = true
        stepAdapter.callback(stepAdapter.model)
    }
}
