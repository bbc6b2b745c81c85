/*
 * The three states the advanced banking switch can show.
 */
package fr.lantabex.pulsar.settings.ui.accounts.advancedbanking

enum class ActivationStatus {
    ACTIVATED,
    DEACTIVATED,
    IN_PROGRESS
}
