/*
 * Binds a loan section header from a Data.Section model by setting its title on the root view of
 * item_loan_section.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan.adapters

import android.widget.TextView

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.loan.Data
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SectionAdapter(
    model: Data.Section
) : ItemAdapter<Data.Section>(model, R.layout.item_loan_section) {

    override fun BaseViewHolder.bind() {
        // The cast needs the layout's root view to be a TextView, or binding throws a
        // ClassCastException.
        with(itemView as TextView) {
            setText(model.title)
        }
    }
}
