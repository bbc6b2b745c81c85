/*
 * Identifies which option an action row stands for.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.options

enum class ActionType {
    SEARCH, DOWNLOAD, PRINT, TRACKING, BALANCE
}
