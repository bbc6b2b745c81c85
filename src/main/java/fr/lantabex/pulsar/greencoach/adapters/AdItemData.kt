/*
 * Describes an ad card through drawable and string resource ids; only the title is optional.
 */
package fr.lantabex.pulsar.greencoach.adapters

interface AdItemData {
    val imageRes: Int
    val title: Int?
    val description: Int
    val buttonText: Int
}
