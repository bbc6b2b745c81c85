/*
 * Gives item adapters access to the card a list row renders.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters

import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEE

internal interface CardForNonEuroInEEEItemData {
    val card: CardForNonEuroInEEE
}
