/*
 * Model for section items: one title, resolved later against a Context.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SectionAdapterData {
    val title: StringFactory
}
