/*
 * Model for a row that shows a single text, supplied as a StringFactory.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface TextAdapterData {
    val text: StringFactory
}
