/*
 * Defines five fixed section kinds, whose ordinals follow declaration order.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.models

enum class CardMenuDigitalSectionType {
    DigitalCardInfo,

    ExtendedCardInfo,

    CompanionCardInfo,
    CompanionCardActivationInfo,
    CompanionCardActiveInfo
}
