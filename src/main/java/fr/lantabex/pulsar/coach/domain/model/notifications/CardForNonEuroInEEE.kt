/*
 * Holds one card's display data and notification flag, keeping the flag's starting value beside
 * the mutable current one.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CardForNonEuroInEEE(
    val cardId: String,
    val primaryAccountNumberMask: String,
    val productLabel: String,
    val visualId: CardForNonEuroInEEEVisual?,
    val cardHolderName: String,
    val cardStatus: CardForNonEuroInEEEStatus?,
    var notificationIndicator: Boolean,
    val notificationIndicatorOriginalValue: Boolean
)
