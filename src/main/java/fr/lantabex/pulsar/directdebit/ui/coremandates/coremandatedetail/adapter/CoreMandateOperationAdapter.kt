/*
 * Binds one operation row from the model's operation, copying the amount, label and due date
 * directly into their views as values that are already formatted, without resolving anything
 * against the context.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateOperationsRowBinding
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateOperationsContent
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoreMandateOperationAdapter(
    model: CoreMandateOperationsContent
) : ItemAdapter<CoreMandateOperationsContent>(model, R.layout.core_mandate_operations_row) {

    override fun BaseViewHolder.bind() {
        with(CoreMandateOperationsRowBinding.bind(itemView)) {
            val data = model.operation
            thirdText.text = data.amount
            firstText.text = data.label
            secondText.text = data.dueDate
            // The canceled badge appears only for canceled operations and is hidden for all
            // others.
            statusCanceled.isVisible = data.isCanceled
        }
    }

}
