/*
 * Holds the two resource ints that a title row needs: its style and its text.
 */
package fr.lantabex.pulsar.greencoach.adapters

interface GreenTitleAdapterData {
    val titleStyle: Int
    val title: Int
}
