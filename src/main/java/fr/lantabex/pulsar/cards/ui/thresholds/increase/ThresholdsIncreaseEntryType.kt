/*
 * Lists the kinds of rows in the thresholds increase list.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.increase

enum class ThresholdsIncreaseEntryType {
    TITLE, CURRENT_THRESHOLDS, NEW_THRESHOLDS
}
