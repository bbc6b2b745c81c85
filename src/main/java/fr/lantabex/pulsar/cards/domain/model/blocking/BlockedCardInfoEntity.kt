/*
 * Gathers what is known about a blocked card and any replacement card in one internal record.
 * Almost every field has a default, mostly null, so a caller can build it from partial data and
 * read a missing value as null rather than false.
 */
package fr.lantabex.pulsar.cards.domain.model.blocking

import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import java.time.LocalDateTime

internal data class BlockedCardInfoEntity(
    val blockingReason: CardBlockingReasonType? = null,
    val blockedReference: String? = null,
    val newCardId: String? = null,
    val wasNewCardOrdered: Boolean? = null,
    val isAutomaticManufacture: Boolean? = null,
    val newCardHomeDelivery: Boolean? = null,
    val renewalIndicator: Boolean = false,
    var formType: CardFormType = CardFormType.PHYSICAL,
    val isVirtual: Boolean = false,
    val isAvailable: Boolean? = null,
    //dates
    val blockedDate: LocalDateTime? = null,
    val newCardOrderDate: LocalDateTime? = null,
    val plannedDeliveryDate: LocalDateTime? = null,
    val expeditionDate: LocalDateTime? = null,
)
