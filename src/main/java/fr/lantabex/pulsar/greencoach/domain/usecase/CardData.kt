/*
 * Bundles a card's label, picto, percent text, weight and callback.
 */
package fr.lantabex.pulsar.greencoach.domain.usecase

data class CardData(
    val label: Int,
    val percent: String,
    val weight: Double,
    val picto: Int,
    val callback: () -> Unit
)
