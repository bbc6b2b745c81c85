/*
 * Shows a static contact section: bind only attaches the generated binding to the row and reads
 * nothing from the ContactInfo model, so all content comes from the layout itself.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionContactBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuContactInfoAdapter(
    model: CardMenuEntry.ContactInfo
) : ItemAdapter<CardMenuEntry.ContactInfo>(
    model,
    R.layout.card_manage_menu_section_contact) {

    override fun BaseViewHolder.bind() {
        CardManageMenuSectionContactBinding.bind(itemView)
    }
}
