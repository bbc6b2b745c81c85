/*
 * Holds the blocking and ordering flags together with the automatic-manufacture reasons; unlike
 * BlockedCardInfoEntity, every field is required and none has a default.
 */
package fr.lantabex.pulsar.cards.domain.model.blocking

import fr.lantabex.pulsar.cards.domain.model.card.AutoManufactureReasonEntity

data class BlockingSettingEntity(
    val isOnlineOrder: Boolean,
    val isOnlineBlockingAvailable: Boolean,
    val isCardDeliveredToAgency: Boolean,
    val autoManufactureReasons: List<AutoManufactureReasonEntity>,
)
