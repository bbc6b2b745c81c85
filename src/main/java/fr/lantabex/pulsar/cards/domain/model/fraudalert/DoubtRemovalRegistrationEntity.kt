/*
 * Result of a doubt removal registration; all four properties are private, so outside code cannot
 * read them directly.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

data class DoubtRemovalRegistrationEntity(
    private val cardFraudAlertId: String,
    private val fraudAlertDecisionType: FraudAlertDecisionType,
    private val cardId: String,
    private val doubtRemovalRegistrationIndicator: Boolean
)
