/*
 * Lists the four stages an operation can report.
 */
package fr.lantabex.pulsar.cards.ui.manage

internal enum class ActionWithState {
    START, SUCCEEDED, FAILED, CANCELED
}
