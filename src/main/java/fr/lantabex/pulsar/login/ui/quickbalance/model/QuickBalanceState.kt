/*
 * Holds the quick-balance screen flags and its rows as mutable properties.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.model

data class QuickBalanceState(
    var isLoading: Boolean,
    var isQuickBalanceActivated: Boolean,
    var isQuickBalanceDisplayed: Boolean,
    var isSaveEnabled: Boolean,
    var accounts: List<QuickBalanceRow>
)
