/*
 * Holds a card's threshold change with string amounts; as a Serializable type, it can be written
 * whole.
 */
package fr.lantabex.pulsar.cards.ui.model.thresholds

import java.io.Serializable

data class ThresholdsCardModification(
    val cardId: String,
    val permanentCode: String,
    val paymentAmount: String,
    val withdrawalAmount: String,
    val hasDerogatoryThresholds: Boolean
) : Serializable
