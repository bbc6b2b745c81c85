/*
 * Defines the closed set of row kinds a Wero contacts list can hold: an info block, a phone
 * contact, an action, a section title and a search entry. Because the interface is sealed, a when
 * over its cases is exhaustive, so adding a kind forces every such when to handle it.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters

import android.net.Uri
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContactData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.adapters.LabelDetailPictoAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface WeroContactsEntry {

    data class BlockInfo(val title: StringFactory, val description: StringFactory) :
        WeroContactsEntry

    /**
     * isWithPhoneNumber defaults to true and is not derived from phoneNumbers.
     */
    data class Contact(
        val id: String,
        override val name: String,
        override val phoneNumbers: List<String>,
        override val photoURI: Uri?,
        override val isWithPhoneNumber: Boolean = true
    ) : WeroContactsEntry, PhoneContactData

    data class ActionItem(
        override val text: StringFactory,
        override val subtitle: StringFactory,
        override val icon: Int,
        val iconRes: Int = R.drawable.ic_default_action
    ) : WeroContactsEntry, LabelDetailPictoAdapterData

    /**
     * As a value class used through its interfaces, a Title is boxed whenever it is handled as a
     * WeroContactsEntry.
     */
    @JvmInline
    value class Title(override val title: StringFactory) : WeroContactsEntry, SectionAdapterData

    @JvmInline
    value class SearchItem(val contacts: List<Contact>) : WeroContactsEntry
}
