/*
 * Row kinds for the type choice list: title, orderable type with code, unavailable type.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice.adapter

sealed class CheckbookEntry {

    data object Title : CheckbookEntry()

    data class Available(val title: String, val formatTypeCode: String) : CheckbookEntry()

    data class UnavailableInformation(val title: String, val isAutomaticRenewal: Boolean) : CheckbookEntry()
}
