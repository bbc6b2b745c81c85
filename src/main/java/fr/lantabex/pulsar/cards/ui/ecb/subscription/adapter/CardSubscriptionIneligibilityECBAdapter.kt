/*
 * Binds an ineligibility row into the info item layout it shares with the price adapter. It hides
 * the description and section info views, fills the info box with fixed resource text, and shows
 * the row's resolved message as the title with a warning drawable above it.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubcriptionEcbInfoItemBinding
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBRow.InfoIneligibility
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class CardSubscriptionIneligibilityECBAdapter(model: InfoIneligibility) : ItemAdapter<InfoIneligibility>(model, R.layout.card_subcription_ecb_info_item) {

    override fun BaseViewHolder.bind() {
        with(CardSubcriptionEcbInfoItemBinding.bind(itemView)) {
            // This row fills neither of these views, so they are hidden instead of showing
            // whatever the layout holds.
            description.isVisible = false
            sectionInfo.isVisible = false
            // getText keeps any styling in the string resource, which getString in the price
            // adapter would drop.
            infoBox.text.text = context.getText(R.string.ecb_ineligibility_info_box)
            title.text = model.message.resolveString(context)
            title.setCompoundDrawablesRes(top = R.drawable.ic_warning)
        }
    }
}
