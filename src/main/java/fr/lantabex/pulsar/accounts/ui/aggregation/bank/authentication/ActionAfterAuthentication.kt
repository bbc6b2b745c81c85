/*
 * Tells the shared authentication flow what follows a success: choosing accounts or closing the
 * screen.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

enum class ActionAfterAuthentication {
    SELECT_ACCOUNT,
    CLOSE_SCREEN
}
