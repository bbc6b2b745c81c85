/*
 * Lists the settings screen's user actions; every default does nothing, so implementers override
 * only what they handle.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings

interface QuickBalanceSettingsEventHandler {

    fun setQuickBalanceDisplayed(isQuickBalanceDisplayed: Boolean) = Unit

    fun onAccountSelectionRequested() = Unit

    fun onMemorizeUserRequested() = Unit
}
