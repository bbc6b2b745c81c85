/*
 * Holds a card's eligibility flag and its permanent limit profiles, with every field defaulting to
 * an empty value.
 */
package fr.lantabex.pulsar.cards.ui.model.card

data class PermanentProfile(
    val cardId: String = "",
    val eligibilityIndicator: Boolean = false,
    val permanentLimitProfile: List<ModificationLimitProfile> = emptyList()
)
