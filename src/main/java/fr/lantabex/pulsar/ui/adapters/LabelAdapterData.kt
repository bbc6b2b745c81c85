/*
 * Label row model: a title, a MarginItem and an enabled flag.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LabelAdapterData {
    val title: StringFactory
    val margin: MarginItem
    val isEnabled: Boolean
}
