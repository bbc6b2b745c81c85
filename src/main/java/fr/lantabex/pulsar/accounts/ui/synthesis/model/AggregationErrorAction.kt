/*
 * Lists the behaviours an aggregation error dialog can bind to its buttons.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

enum class AggregationErrorAction {
    CLOSE_DIALOG, GO_TO_TRANSACTIONS, GO_TO_MORE_INFORMATION
}
