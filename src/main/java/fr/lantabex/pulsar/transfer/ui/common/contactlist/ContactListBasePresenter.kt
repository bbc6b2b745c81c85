/*
 * Presenter base for choosing a phone contact as the transfer creditor. loadInitialContacts only
 * shows the loader and asks the view to read contacts. onContactsResolved then streams the
 * contacts into the contacts list and calls the subclass hook onContactListLoaded. Choosing a
 * number builds a TransferAccount from the contact and number, stores it as the credit account in
 * the shared TransferCreationUseCase and closes the screen with a result.
 */
package fr.lantabex.pulsar.transfer.ui.common.contactlist

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.datasource.phonecontact.ContactListResolver
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import timber.log.Timber
import java.text.Normalizer

internal abstract class ContactListBasePresenter(
    scheduler: SchedulerProvider,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val editTextUtils: EditTextUtils,
) : AbstractPresenter<ContactListBaseContract.View>(scheduler), ContactListBaseContract.Presenter {
    /**
     * Contacts are only ever appended here, in onContactsResolved, and never cleared, so resolving
     * a second time adds the contacts again.
     */
    var contacts = mutableListOf<PhoneContact>()

    abstract fun onContactListLoaded()

    override fun loadInitialContacts() {
        view.showLoading()
        view.readPhoneContacts()
    }

    override fun onContactsResolved(contactResolver: ContactListResolver) {
        // Each emitted contact is appended to contacts, and onContactListLoaded is passed as the
        // next callback. Errors are only logged with Timber, and nothing about them reaches the
        // view.
        contactResolver.getContactList().handleSubscription(
            { contacts.add(it) },
            { onContactListLoaded() },
            { Timber.e(it) })
    }

    fun removeDiacritics(stringToTransform: String): String {
        // NFD splits an accented letter into its base letter plus combining marks, and the regex
        // then deletes those marks, so "Hélène" becomes "Helene".
        val stringDecomposed = Normalizer.normalize(stringToTransform, Normalizer.Form.NFD)
        return "\\p{InCombiningDiacriticalMarks}".toRegex().replace(stringDecomposed, "")
    }

    override fun onPhoneNumberSelected(contact: PhoneContact, phoneNumber: String) {
        // The credit account is stored before the view finishes, so it is already in the use case
        // when the result is delivered.
        transferCreationUseCase.setCreditAccount(createTransferAccount(contact, phoneNumber))
        view.finishWithResult()
    }

    /**
     * The formatted number goes into id and iban, and the raw number is kept in phoneNumber. The name
     * is cleaned with allowedCharsRegex and then cut to its first 30 characters.
     */
    private fun createTransferAccount(contact: PhoneContact, phoneNumber: String): TransferAccount {
        val formattedPhoneNumber = view.formatPhoneNumber(phoneNumber)
        val name = contact.name
        return TransferAccount(
            id = formattedPhoneNumber,
            iban = formattedPhoneNumber,
            idType = IdType(TransferCreditorDebtorIdTypeEnum.PHONE_NUMBER.code, ""),
            phoneNumber = phoneNumber,
            ownerLabelName = editTextUtils.allowedCharsRegex.replace(name, "").take(30)
        )
    }
}
