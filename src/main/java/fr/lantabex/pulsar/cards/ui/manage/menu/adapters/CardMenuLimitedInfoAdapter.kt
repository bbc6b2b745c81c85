/*
 * Sets the limited-card info box text from two flags on the LimitedInfo model, choosing among
 * three strings.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionLimitedBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuLimitedInfoAdapter(
    model: CardMenuEntry.LimitedInfo
) : ItemAdapter<CardMenuEntry.LimitedInfo>(
    model,
    R.layout.card_manage_menu_section_limited) {

    override fun BaseViewHolder.bind() =
        with(CardManageMenuSectionLimitedBinding.bind(itemView)) {
            // Branch order matters because isInAlert is checked first. With isInAlert false, the
            // first text shows even when isWaiting is true. With both true, the processing text
            // shows, and with isInAlert true and isWaiting false, the last one shows.
            when {
                !model.isInAlert -> infoBox.setText(context.getString(R.string.card_manage_menu_section_limited_info_text_of).toSpanned())
                model.isWaiting -> infoBox.setText(context.getString(R.string.card_manage_menu_section_limited_info_text_processing).toSpanned())
                else -> infoBox.setText(context.getString(R.string.card_manage_menu_section_limited_info_text_off).toSpanned())
            }
        }
}
