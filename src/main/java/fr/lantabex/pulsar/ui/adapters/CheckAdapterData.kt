/*
 * Check item model; isChecked is a var because CheckItemAdapter flips it on each shown tap.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CheckAdapterData {
    val text: StringFactory
    var isChecked: Boolean
    val isEnabled: Boolean
}
