/*
 * Binds a help entry to a card row that shows its title, description, tag and an icon looked up by
 * name. Taps on the card are passed to the caller together with the help entity.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.OffersHelpItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.HelpOffersEntity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getDrawableIdByName
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class OffersHelpItemAdapter(
    model: OffersDetailEntry.Help,
    private val onHelpClicked: (HelpOffersEntity) -> Unit
) : ItemAdapter<OffersDetailEntry.Help>(model, R.layout.offers_help_item) {

    override fun BaseViewHolder.bind() {
        with(OffersHelpItemBinding.bind(itemView)) {
            subtitleText.text = model.help.title
            titleText.text = model.help.description
            // The picto name is turned into a drawable resource id at bind time, with the
            // information icon passed as the second argument.
            val drawableId = context.getDrawableIdByName(model.help.picto,
                R.drawable.ui_ic_pulsar_information
            )
            actionText.setCompoundDrawablesRes(drawableId)
            actionText.text = model.help.tag

            // The listener is set again on every bind, so a recycled row reports the entity it
            // currently shows.
            card.setOnClickListener { onHelpClicked(model.help) }
        }
    }
}
