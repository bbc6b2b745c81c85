/*
 * Tells the two label rows of the configuration list apart.
 */
package fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters

enum class ActionType {
    GOTOINFORMATIONS,
    GOTOCGU
}
