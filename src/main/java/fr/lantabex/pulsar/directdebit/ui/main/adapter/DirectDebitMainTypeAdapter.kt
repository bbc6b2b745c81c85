/*
 * Binds the type selector row: the toggle group is checked to the model's type, both buttons
 * follow isDirectDebitTypeActivated, and a newly checked button is reported to onTypeClicked as a
 * DirectDebitTypeEnum.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import com.google.android.material.button.MaterialButtonToggleGroup
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitTypeBinding
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitTypeEnum
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class DirectDebitMainTypeAdapter(
    model: DirectDebitEntry.Type,
    private val onTypeClicked: (DirectDebitTypeEnum) -> Unit = {},
) : ItemAdapter<DirectDebitEntry.Type>(model, R.layout.direct_debit_type) {

    // Only check events fire the callback; the uncheck of the previously selected button is
    // ignored.
    private val onButtonChecked =
        MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) onTypeClicked(DirectDebitTypeEnum.fromId(checkedId))
        }

    override fun BaseViewHolder.bind() {
        with(DirectDebitTypeBinding.bind(itemView)) {
            // Clearing before check keeps the programmatic selection from reporting a click, and
            // re-adding afterwards stops repeated binds from stacking listeners.
            toggleGroup.clearOnButtonCheckedListeners()
            toggleGroup.check(model.directDebitType.id)
            toggleGroup.addOnButtonCheckedListener(onButtonChecked)
            buttonFirst.isEnabled = model.isDirectDebitTypeActivated
            buttonSecond.isEnabled = model.isDirectDebitTypeActivated
        }
    }
}
