/*
 * Renders the blocked-card section, where flags on the BlockedInfo model show or hide each text,
 * button and info box, and taps go to the callbacks given at construction. Visibility and
 * listeners are set separately, so a hidden button can still carry a listener.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionBlockedInfoBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuBlockedInfoAdapter(
    model: CardMenuEntry.BlockedInfo,
    private val onCardOrderClicked: (() -> Unit)?,
    private val onOrderedCardClicked: (() -> Unit)?,
    private val onContactClicked: () -> Unit = {},
    private val onCardFraudDeclarationClicked: () -> Unit = {}
) : ItemAdapter<CardMenuEntry.BlockedInfo>(
    model,
    R.layout.card_manage_menu_section_blocked_info) {

    override fun BaseViewHolder.bind() =
        with(CardManageMenuSectionBlockedInfoBinding.bind(itemView)) {
            // Each message is resolved against the view's context and turned into styled text. A
            // null message hides its view and sets its text to null.
            firstText.isVisible = model.blockedMessage != null
            firstText.text = model.blockedMessage?.resolveString(firstText.context)?.toSpanned()

            thirdText.isVisible = model.blockedDescription != null
            thirdText.text = model.blockedDescription?.resolveString(thirdText.context)?.toSpanned()
            // Both order-related buttons need the card not to be suspended. With isSuspended true,
            // both stay hidden whatever canNewCardBeOrdered or hasLinkedCard say.
            thirdButton.isVisible = !model.isSuspended && model.canNewCardBeOrdered
            // When this callback is null, this bind sets no listener on the button.
            onCardOrderClicked?.let { thirdButton.setOnClickListener { _ -> it() } }

            // The label uses the third-party wording when isThirdParty is true and the default
            // wording otherwise.
            fourthButton.text = if (model.isThirdParty) {
                fourthButton.resources.getString(R.string.card_manage_menu_section_blocked_info_fourth_button_text_other)
            } else {
                fourthButton.resources.getString(R.string.card_manage_menu_section_blocked_info_fourth_button_text)
            }
            fourthButton.isVisible = !model.isSuspended && model.hasLinkedCard
            onOrderedCardClicked?.let { fourthButton.setOnClickListener { _ -> it() } }

            cardBlockedOrderWithAdvisorMessage.isVisible = model.showAdvisorMessage

            firstButton.isVisible = model.showCallAdvisor
            firstButton.setOnClickListener { onContactClicked() }

            infoBox.isVisible = model.isFraudDeclarationAvailable
            infoBox.setAction(infoBox.context.getString(R.string.card_manage_menu_section_blocked_info_fraud_declaration_button_text)) {
                onCardFraudDeclarationClicked()
            }
            Unit
        }
}
