/*
 * Describes a menu entry with title and subtitle text factories and an availability flag.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface AccountsMenuLabel {
    val title: StringFactory
    val subtitle: StringFactory
    val available: Boolean
}
