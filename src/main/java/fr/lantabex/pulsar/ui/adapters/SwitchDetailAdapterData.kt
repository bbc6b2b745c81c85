/*
 * Model for a switch row with a label, a subtext and checked and enabled flags.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SwitchDetailAdapterData {
    val subtext: StringFactory
    val text: StringFactory
    val isChecked: Boolean
    val isEnabled: Boolean
}
