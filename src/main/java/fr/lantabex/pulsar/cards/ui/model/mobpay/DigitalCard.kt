/*
 * Holds one digital card's provider and card identifiers, status text, renewal flag and form type,
 * all with defaults.
 */
package fr.lantabex.pulsar.cards.ui.model.mobpay

import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType

internal data class DigitalCard(
    val providerId: String = "",
    val digitalCardId: String = "",
    val status: String = "",
    val renewalIndicator: Boolean = false,
    val formType: CardFormType = CardFormType.PHYSICAL
)
