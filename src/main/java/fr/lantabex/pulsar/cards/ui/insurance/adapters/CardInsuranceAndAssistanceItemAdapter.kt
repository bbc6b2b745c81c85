/*
 * Binds one insurance item row and, when the row is clickable, passes the item's title, details
 * and formatted details to the callback given at construction. The enabled flag sets the trailing
 * icon, its tint and the row's opacity. An empty subtitle hides the detail line.
 */
package fr.lantabex.pulsar.cards.ui.insurance.adapters

import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardInsuranceListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.tintWithColorResource

internal class CardInsuranceAndAssistanceItemAdapter(
    model: CardInsuranceCategoryItem,
    private val callback: (String, String, String) -> Unit
) : ItemAdapter<CardInsuranceCategoryItem>(model, R.layout.K) {

    /**
     * Passes title, details and formatted details to the callback in that order.
     */
    private fun onItemClick(view: View) {
        callback(model.item.title, model.item.details, model.item.formattedDetails)
    }

    override fun BaseViewHolder.bind() {
        CardInsuranceListItemBinding
            .bind(this.itemView).apply {
                subtitleText.text = model.item.title
                detail.text = model.item.subTitle
                detail.visibility = if (model.item.subTitle.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Enabled rows load drawable f and tint it with attribute c. The trailing icon is
                // replaced only when loading returns a drawable.
                if (model.item.enabled) {
                    val drawable = root.context.loadDrawable(R.drawable.f)
                    drawable?.let { scopeDrawable ->
                        scopeDrawable.tintWithColorResource(
                            root.context,
                            R.attr.c
                        )
                        trailingIcon.setImageDrawable(scopeDrawable)
                    }
                    // Opacity is reset to full here because a view dimmed for a disabled item may
                    // be bound again for an enabled one.
                    root.alpha = 1.0f
                } else {
                    trailingIcon.setImageResource(R.drawable.h)
                    root.alpha = 0.7f
                }

                // INVISIBLE keeps the icon's space. A row gets a click listener only when enabled
                // and when details or formatted details are non-empty.
                if ((model.item.details.isEmpty() && model.item.formattedDetails.isEmpty()) || !model.item.enabled) {
                    icon.visibility = View.INVISIBLE
                    // Clearing the listener keeps a reused view from keeping a click action from
                    // an earlier bind. For example, an enabled item with empty details but
                    // non-empty formattedDetails still gets a listener.
                    root.setOnClickListener(null)
                } else {
                    icon.visibility = View.VISIBLE
                    root.setOnClickListener(::onItemClick)
                }
            }
    }
}
