/*
 * Picks the history list showListType targets: SIMPLE is tab 0, STANDING tab 1.
 */
package fr.lantabex.pulsar.transfer.ui.history

enum class HistoryListTypeEnum {
    SIMPLE, STANDING
}
