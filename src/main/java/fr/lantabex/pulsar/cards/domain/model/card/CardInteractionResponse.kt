/*
 * Carries an interaction's id, code, label and digital PIN flag.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class CardInteractionResponse(
    val interactionId: String? = "",
    var code: String? = "",
    var label: String? = "",
    var digitalPinIndicator: Boolean = false
)
