package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.cards.domain.model.blocking.BlockedCardInfoEntity

/**
 * Entity that corresponds to the card status.
 *
 * @param code              The code.
 * @param title             The title.
 * @param titleResourceId   The title resource ID.
 * @param blockedInfo       The blocked information.
 * @param isEnrolled        Flag that indicates if the card is enrolled.
 *
 */
internal data class CardStatusEntity(
    val code: String = "",
    val title: String = "",
    val titleResourceId: Int? = null,
    val blockedInfo: BlockedCardInfoEntity = BlockedCardInfoEntity(),
    var isEnrolled: Boolean = false
)
