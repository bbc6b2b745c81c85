/*
 * Binds the grouping choice to a MaterialButtonToggleGroup: bind checks the button matching the
 * model's GroupingType, and a shared listener turns later checks back into a GroupingType for
 * onGroupingSelected.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter

import com.google.android.material.button.MaterialButtonToggleGroup
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.GroupingType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class FilterGroupingAdapter(
    model: AccountFilterItem.Grouping,
    private val onGroupingSelected: (GroupingType) -> Unit,
) : ItemAdapter<AccountFilterItem.Grouping>(
    model, R.layout.filter_item_grouping
) {

    /**
     * Uncheck events are ignored, so switching buttons reports only the newly checked one; an id
     * outside the three known buttons maps to null and reports nothing.
     */
    private val checkedListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                val groupingType = when (checkedId) {
                    R.id.grouping_account_family -> GroupingType.ACCOUNT_FAMILY
                    R.id.grouping_company -> GroupingType.COMPANY
                    R.id.grouping_establishment -> GroupingType.ESTABLISHMENT
                    else -> null
                }
                groupingType?.let(onGroupingSelected)
            }
        }

    override fun BaseViewHolder.bind() {
        val group = itemView as MaterialButtonToggleGroup

        // Listeners are cleared before check so the programmatic selection of the model's value
        // does not call onGroupingSelected, and repeated binds keep a single listener.
        group.clearOnButtonCheckedListeners()
        group.check(
            when (model.selectedGrouping) {
                GroupingType.ACCOUNT_FAMILY -> R.id.grouping_account_family
                GroupingType.COMPANY -> R.id.grouping_company
                GroupingType.ESTABLISHMENT -> R.id.grouping_establishment
            }
        )

        group.addOnButtonCheckedListener(checkedListener)
    }
}
