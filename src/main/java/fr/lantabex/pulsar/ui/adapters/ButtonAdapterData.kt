/*
 * Model contract for a button item: just its label, as a StringFactory.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ButtonAdapterData {
    val text: StringFactory
}
