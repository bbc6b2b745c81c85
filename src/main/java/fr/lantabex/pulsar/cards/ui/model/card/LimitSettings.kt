/*
 * Groups a card's limits with its limit profile and active profile type code.
 */
package fr.lantabex.pulsar.cards.ui.model.card

data class LimitSettings(
    val limits: List<Limit>,
    val limitProfile: LimitProfile,
    val activeProfileTypeCode: String
)
