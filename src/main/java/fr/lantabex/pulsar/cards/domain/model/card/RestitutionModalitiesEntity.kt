/*
 * Holds five card display flags, each defaulting to false, so a no-argument instance grants
 * nothing.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class RestitutionModalitiesEntity(
    val canVisualizeCVV: Boolean = false,
    val canVisualizeSecretCode: Boolean = false,
    val hasNoPrintedCVV: Boolean = false,
    val hasDigitalSecretCode: Boolean = false,
    val isAvailable: Boolean = false
)
