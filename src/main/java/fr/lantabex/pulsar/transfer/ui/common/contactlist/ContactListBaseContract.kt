/*
 * Pairs the contact-list presenter and view. The presenter receives user events, and the view
 * exposes the rendering and navigation calls that the presenter makes back. The view's
 * readPhoneContacts produces the ContactListResolver that comes back through onContactsResolved.
 */
package fr.lantabex.pulsar.transfer.ui.common.contactlist

import fr.lantabex.pulsar.sdk.datasource.phonecontact.ContactListResolver
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface ContactListBaseContract {
    interface Presenter : BasePresenter<View> {
        fun loadInitialContacts()

        fun onSearchQueryChanged(searchInput: String?)

        fun onContactsResolved(contactResolver: ContactListResolver)

        fun contactClicked(contact: PhoneContact)

        /**
         * Receives the contact together with the single number the user picked from it.
         */
        fun onPhoneNumberSelected(contact: PhoneContact, phoneNumber: String)

        fun onAddButtonClick()
    }

    interface View : BaseView<Presenter> {
        fun showContactList(contactList: List<PhoneContact>)

        fun showEmptyList()

        fun showPhoneNumberChoice(contact: PhoneContact)

        fun openNewPayee()

        fun showLoading()

        fun hideLoading()

        fun finishWithResult()

        /**
         * Returns the number as a string and leaves formatting rules to the implementation.
         */
        fun formatPhoneNumber(phoneNumber: String): String

        fun readPhoneContacts()
    }
}
