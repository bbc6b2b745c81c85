/*
 * Binds the grouping selector row. It checks the toggle button matching the model's GroupingType,
 * then listens for checked changes and reports the newly chosen GroupingType through a callback;
 * buttons and types map one-to-one in both directions (TYPE with G4, COMPANY with M0,
 * ESTABLISHMENT with z1).
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.options

import com.google.android.material.button.MaterialButtonToggleGroup

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.GroupingType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AccountOptionsGroupingAdapter(
    model: OptionsRow.Grouping,
    private val onGroupingSelected: (GroupingType) -> Unit
) : ItemAdapter<OptionsRow.Grouping>(model, R.layout.n) {

    override fun BaseViewHolder.bind() {
        val groupBtn = itemView as MaterialButtonToggleGroup
        // Listeners are cleared before check() so the programmatic check during rebinding does not
        // fire onGroupingSelected, and so a rebound view does not pile up listeners.
        groupBtn.clearOnButtonCheckedListeners()
        groupBtn.check(
            when (model.groupingType) {
                GroupingType.TYPE -> R.id.G4
                GroupingType.COMPANY -> R.id.M0
                GroupingType.ESTABLISHMENT -> R.id.z1
            }
        )

        groupBtn.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            // An id outside the three known buttons maps to null and the callback is skipped.
            val groupingType = when (checkedId) {
                R.id.G4 -> GroupingType.TYPE
                R.id.M0 -> GroupingType.COMPANY
                R.id.z1 -> GroupingType.ESTABLISHMENT
                else -> null
            }

            groupingType?.let { onGroupingSelected(it) }
        }
    }
}
