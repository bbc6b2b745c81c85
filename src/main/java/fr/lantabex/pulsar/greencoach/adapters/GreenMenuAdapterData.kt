/*
 * Describes a menu row: a title, an optional subtitle resource and the source it opens.
 */
package fr.lantabex.pulsar.greencoach.adapters

interface GreenMenuAdapterData {
    val title: Int
    val subtitle: Int?
    val source: GreenMenuSourceData
}
