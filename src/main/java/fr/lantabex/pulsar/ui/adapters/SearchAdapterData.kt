/*
 * Model for a search item: its hint and whether to request focus.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SearchAdapterData {
    val queryHint: StringFactory
    val isFocusRequested: Boolean
}
