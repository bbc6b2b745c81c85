/*
 * Filters, sorts and shows the phone contacts a payee can be picked from, and forwards the picked
 * contact and number. Search input goes to the asynchronous filter, which calls back
 * onFilterResults. That callback replaces the shared contacts list and reruns onContactListLoaded,
 * so a loaded list and a filtered list are sorted, de-duplicated and shown the same way. A contact
 * with one number is selected at once, and any other contact goes to a number chooser.
 */
package fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist

import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.controller.filtering.AsyncFilterWrapper
import fr.lantabex.pulsar.sdk.ui.controller.filtering.FilterResultCallback
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.contactlist.ContactListBasePresenter
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils

internal class TransferPtoPPayeeContactListPresenter(
    scheduler: SchedulerProvider,
    editTextUtils: EditTextUtils,
    transferCreationUseCase: TransferCreationUseCase
) : ContactListBasePresenter(scheduler, transferCreationUseCase, editTextUtils),
    FilterResultCallback<PhoneContact> {
    /**
     * Built once from the contacts list as it stands at construction, and reports back to this
     * presenter through onFilterResults.
     */
    private val asyncFilter = AsyncFilterWrapper(contacts, this, PtoPContactFilteringStrategy())

    override fun contactClicked(contact: PhoneContact) {
        // Exactly one number selects it directly; zero or several numbers both open the chooser.
        if (contact.phoneNumbers.size == 1) {
            onPhoneNumberSelected(contact, contact.phoneNumbers[0])
        } else {
            view.showPhoneNumberChoice(contact)
        }
    }

    override fun onSearchQueryChanged(searchInput: String?) {
        asyncFilter.filter(searchInput)
    }

    override fun onAddButtonClick() {
        view.openNewPayee()
    }

    override fun onContactListLoaded() {
        // Sorts the list in place, comparing names after removeDiacritics.
        contacts.sortBy { removeDiacritics(it.name) }
        view.apply {
            // An empty list, including an empty filter result, shows the empty-list box instead of
            // the list.
            if (contacts.isNotEmpty()) {
                // Keeps only the first contact for each id
                val uniqueIdentifiers = HashSet<Any>()
                // uniqueContacts is a new list, and contacts itself keeps its duplicates. The sort
                // runs first, so if two entries share id 7, the one earlier in sorted order is
                // kept.
                val uniqueContacts = contacts.mapNotNull {
                    if (uniqueIdentifiers.add(it.id)) it else null
                }
                showContactList(uniqueContacts)
            } else showEmptyList()

            hideLoading()
        }
    }

    override fun onFilterResults(filteredList: Set<PhoneContact>) {
        // The set's iteration order does not matter, because onContactListLoaded sorts the new
        // list again.
        contacts = ArrayList(filteredList)
        onContactListLoaded()
    }
}
