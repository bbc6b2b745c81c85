/*
 * Contract for hint rows: a string resource id and an information-only flag.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced.adapter

internal interface SearchHint {
    val shouldDisplayInformationOnly: Boolean
    val information: Int
}
