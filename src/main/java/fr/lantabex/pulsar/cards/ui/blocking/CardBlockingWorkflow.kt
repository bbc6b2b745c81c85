/*
 * Sealed base for every step; forceForward defaults to false.
 */
package fr.lantabex.pulsar.cards.ui.blocking

sealed class CardBlockingWorkflow(
        val forceForward: Boolean = false
)
