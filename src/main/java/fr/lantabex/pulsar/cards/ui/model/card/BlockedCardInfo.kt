package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType

/**
 * Defines the bloqued card info
 *
 */
data class BlockedCardInfo(
    val blockedDate: String? = null,
    val blockingReason: CardBlockingReasonType? = null,
    val blockedReference: String? = null
)
