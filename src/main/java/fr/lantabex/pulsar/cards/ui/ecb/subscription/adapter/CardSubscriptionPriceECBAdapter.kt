/*
 * Binds the price row into the info item layout it shares with the ineligibility adapter. The
 * description shows the resolved standard price, the info box and title take fixed string
 * resources, and a drawable sits above the title.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubcriptionEcbInfoItemBinding
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBRow.InfoECB
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class CardSubscriptionPriceECBAdapter(model: InfoECB) : ItemAdapter<InfoECB>(model, R.layout.card_subcription_ecb_info_item) {

    override fun BaseViewHolder.bind() {
        with(CardSubcriptionEcbInfoItemBinding.bind(itemView)) {
            description.text = model.standardPrice.resolveString(context)
            // getString drops any resource styling here, whereas the title uses getText and keeps
            // it.
            infoBox.text.text = context.getString(R.string.ecb_mass_debit_info_box)
            title.text = context.getText(R.string.ecb_footer_information)
            title.setCompoundDrawablesRes(top = R.drawable.ic_based_on_subscription)
        }
    }
}
