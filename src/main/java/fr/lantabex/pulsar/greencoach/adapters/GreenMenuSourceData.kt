/*
 * Describes what a menu row opens: its action type, url, optional title and label.
 */
package fr.lantabex.pulsar.greencoach.adapters

interface GreenMenuSourceData {
    val type: ActionType
    val url: String
    val title: Int?
    val label: String
}
