/*
 * Read-only state a search-and-filter header needs: badge visibility, search enabling and hint
 * text.
 */
package fr.lantabex.pulsar.directdebit.ui.main.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SearchAndFilterEvent {
    val shouldDisplayBadge: Boolean
    val searchEnabled: Boolean
    val hint: StringFactory
}
