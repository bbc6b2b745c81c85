/*
 * Shows one account tile in a generic item-adapter list, fills its three text fields from the
 * AccountInfo model and sends taps to a caller-supplied callback that does nothing by default.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuAccountTileBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuAccountAdapter(
    model: CardMenuEntry.AccountInfo,
    private val onOpenAccountClicked: () -> Unit = {}
) : ItemAdapter<CardMenuEntry.AccountInfo>(
    model,
    R.layout.card_manage_menu_account_tile) {

    override fun BaseViewHolder.bind() =
        with(CardManageMenuAccountTileBinding.bind(itemView)) {
            // Set visible on every bind, whatever state the layout starts in.
            accountTile.isVisible = true
            valueText.text = model.accountDescription
            titleText.text = model.accountLabel
            subtitleText.text = model.accountNumber

            accountTile.setOnClickListener { onOpenAccountClicked() }

            // Makes the with block, and so the expression-bodied bind, evaluate to Unit.
            Unit
        }
}
