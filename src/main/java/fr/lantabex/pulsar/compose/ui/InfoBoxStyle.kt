/*
 * Lists the four looks of InfoBox; each value selects its colours and icon.
 */
package fr.lantabex.pulsar.compose.ui

enum class InfoBoxStyle {
    PRIMARY,
    SECONDARY,
    WARNING,
    ERROR
}
