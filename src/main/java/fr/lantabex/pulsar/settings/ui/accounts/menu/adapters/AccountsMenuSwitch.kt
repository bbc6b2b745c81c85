/*
 * Adds an on/off configured state to a labelled menu entry.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu.adapters

internal interface AccountsMenuSwitch : AccountsMenuLabel {
    val configured: Boolean
}
