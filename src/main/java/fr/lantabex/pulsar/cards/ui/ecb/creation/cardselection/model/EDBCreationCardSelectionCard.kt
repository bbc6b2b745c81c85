package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel

/**
 * One selectable card, with whether its e-card contract is already signed.
 */
internal data class EDBCreationCardSelectionCard(
    val card: CardUiModel,
    val isSigned: Boolean
) : EDBCreationCardSelectionItem
