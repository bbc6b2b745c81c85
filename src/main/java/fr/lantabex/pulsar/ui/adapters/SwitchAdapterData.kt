/*
 * Model for a switch row: a label, a checked state and an enabled state.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SwitchAdapterData {
    val text: StringFactory
    val isChecked: Boolean
    val isEnabled: Boolean
}
