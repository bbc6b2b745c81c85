/*
 * Binds one contract row in a RecyclerView list. The title joins the contract's canal label with
 * its short-format subscription date, and the date line shows the long-format expiration date. A
 * status line appears only when the status has text. Eligible rows react to taps, while others
 * have no click handler. In selectable mode each tap flips a flag held by this item, which the
 * list reads through isSelected, and the flag is reapplied to the root view on every bind.
 */
package fr.lantabex.pulsar.requestblue.ui.subscriptionlist

import android.view.View
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueSubscriptionlistItemBinding
import fr.lantabex.pulsar.requestblue.domain.models.Contract
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class RequestsBlueSubscriptionListItemAdapter(
    model: Contract,
    private val selectable: Boolean,
    private val clickListener: (Contract) -> Unit = {}
) : ItemAdapter<Contract>(model, R.layout.requestsblue_subscriptionlist_item) {

    // Kept on the item rather than the view, so the selection survives the view being rebound or
    // reused; it starts unselected.
    private var selected = false
    val isSelected: Boolean
        get() = selected


    // Both branches pass the model to the listener, but only the selectable branch first toggles
    // the flag and mirrors it on the root view, so the listener already sees the updated
    // isSelected.
    private fun onItemClick(binding: RequestsblueSubscriptionlistItemBinding, view: View) {
        if (selectable) {
            selected = !selected
            binding.root.isSelected = selected
            clickListener(model)
        } else {
            clickListener(model)
        }
    }


    override fun BaseViewHolder.bind() {

        // Get the corresponding binding
        val binding = RequestsblueSubscriptionlistItemBinding.bind(itemView)

        // Fill the views
        with(binding) {
            title.text = with(this@bind) {
                itemView.context.getString(
                    R.string.requestsblue_subscriptionlist_item_title,
                    itemView.context.getString(model.canal.textRes),
                    model.subscriptionDate.format(
                        DateFormatter.shortMonthDate
                    )
                )
            }

            name.text = model.name
            date.text = this@bind.itemView.context.getString(
                R.string.requestsblue_subscriptionlist_item_date,
                model.expirationDate.format(
                    DateFormatter.longMonthDate
                )
            )
            root.isSelected = selected
            // When the status has no text, the text is cleared and the view hidden, so a reused
            // row does not keep a previous contract's status.
            model.status.text?.let {
                extra.setText(it)
                extra.visibility = View.VISIBLE
            } ?: run {
                extra.setText("")
                extra.visibility = View.GONE
            }
            if (model.isEligible) {
                InstrumentationCallbacks.C(root) { onItemClick(binding, it) }
            } else {
                // Clearing the listener stops a reused row from keeping the handler of an earlier
                // eligible contract.
                root.setOnClickListener(null)
            }
        }
    }
}
