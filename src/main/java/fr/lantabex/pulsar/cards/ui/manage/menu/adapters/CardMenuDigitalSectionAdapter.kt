/*
 * Fills the info box of the digital-card section with the title, text and optional action that
 * match the model's digitalSectionType. Each action calls the single callback with that same type,
 * so the caller tells the cases apart by the value it receives. Only the info box is touched, and
 * every other view keeps what the layout gives it.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionDigitalCardBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.CompanionCardActivationInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.CompanionCardActiveInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.CompanionCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.DigitalCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuDigitalSectionType.ExtendedCardInfo
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuDigitalSectionAdapter(
    model: CardMenuEntry.DigitalSection,
    private val onDigitalInfoActionClicked: (CardMenuDigitalSectionType) -> Unit = {}
) : ItemAdapter<CardMenuEntry.DigitalSection>(
    model,
    R.layout.card_manage_menu_section_digital_card) {

    override fun BaseViewHolder.bind() =
        with(CardManageMenuSectionDigitalCardBinding.bind(itemView)) {

            // Any other value falls into the empty else branch and leaves the info box as
            // inflated.
            when (model.digitalSectionType) {
                // Only an action is set here, so the title and text stay as the layout defines
                // them.
                DigitalCardInfo -> {
                    infoBox.setAction(context.getString(R.string.card_settings_digital_card_info_button_text)) {
                        onDigitalInfoActionClicked(model.digitalSectionType)
                    }
                }
                ExtendedCardInfo -> {
                    // Title and text go through toSpanned, unlike the CompanionCardInfo strings
                    // below, which are set as plain text.
                    infoBox.setTitle(infoBox.context.getString(R.string.card_settings_digital_card_info_extended_card_title).toSpanned())
                    infoBox.setText(infoBox.context.getString(R.string.card_settings_digital_card_info_extended_card_message).toSpanned())
                    // The button is added only when digitalInfoActionEnabled is true. Otherwise
                    // this bind shows the text with no action.
                    if (model.digitalInfoActionEnabled) {
                        infoBox.setAction(infoBox.context.getString(R.string.card_settings_digital_card_info_extended_card_button_text)) {
                            onDigitalInfoActionClicked(model.digitalSectionType)
                        }
                    }
                }
                // This case is informational only: it sets no action, so it never calls the
                // callback.
                CompanionCardInfo -> {
                    infoBox.setTitle(infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_title))
                    infoBox.setText(infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_message))
                }
                CompanionCardActiveInfo -> {
                    infoBox.setTitle(infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_active_title))
                    infoBox.setText(infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_active_message).toSpanned())
                    infoBox.setAction(infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_active_button_text)) {
                        onDigitalInfoActionClicked(model.digitalSectionType)
                    }
                }
                CompanionCardActivationInfo -> {
                    infoBox.setTitle(infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_activation_title))
                    // The message depends on digitalCardRealTimeActivation: true picks the
                    // realtime wording and false picks the standard one. No action is offered.
                    infoBox.setText(
                        if (model.digitalCardRealTimeActivation) {
                            infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_activation_message_realtime)
                        } else {
                            infoBox.context.getString(R.string.card_settings_digital_card_info_companion_card_activation_message)
                        }
                    )
                }
                else -> {
                }
            }

            // Makes the with block evaluate to Unit whichever branch ran.
            Unit
        }
}
