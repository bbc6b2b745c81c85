/*
 * Rows of the contacts filter list: either a phone contact with id, name, numbers, optional photo
 * and a phone-number flag defaulting to true, or the single data-less Hint row.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.adapters

import android.net.Uri
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContactData

internal sealed interface WeroContactsFilterEntry {
    data class Contact(
        val id: String,
        override val name: String,
        override val phoneNumbers: List<String>,
        override val photoURI: Uri?,
        override val isWithPhoneNumber: Boolean = true
    ) : WeroContactsFilterEntry, PhoneContactData

    data object Hint : WeroContactsFilterEntry
}
