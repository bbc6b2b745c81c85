/*
 * Two entry points; a when used as an expression must handle both.
 */
package fr.lantabex.pulsar.cards.domain.model.blocking

enum class BlockingEntryPoint {
    ACTIVE_CARD,
    BLOCKED_CARD,
}
