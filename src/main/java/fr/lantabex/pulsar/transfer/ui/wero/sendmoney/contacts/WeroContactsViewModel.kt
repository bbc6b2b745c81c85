/*
 * Builds the Wero recipient list from the phone's contacts and turns a chosen contact into a Wero
 * beneficiary. loadContactList fills contacts from the resolver stream. When the stream completes,
 * generateEntries splits multi-number contacts, indexes them by phone hash, asks the Wero
 * repository which hashes are registered, and keeps only those contacts, sorted by accent-stripped
 * name. The resulting entries are published as a Content state. The access token fetched during
 * that lookup is kept in query and reused by onContactClicked, so a click relies on the lookup
 * having run first.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts

import fr.lantabex.pulsar.sdk.authentication.datasource.request.ProxyHash
import fr.lantabex.pulsar.sdk.authentication.datasource.request.WeroProxy
import fr.lantabex.pulsar.sdk.datasource.phonecontact.ContactListResolver
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.adapters.WeroContactsEntry
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactscommon.WeroContactsBaseViewModel
import kotlinx.coroutines.rx3.await
import java.text.Normalizer

/**
 * Starts in the Loading state until generateEntries or the resolver's error callback sets a new
 * one.
 */
internal class WeroContactsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val cryptoManager: WeroCryptoManager,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val phoneNumberFormatter: PhoneNumberFormatterWrapper,
    private val weroRepository: WeroRepository,
    private val tagManager: TagManager
) : WeroContactsBaseViewModel(dispatcherProvider, WeroContactsState.Loading) {

    /**
     * setContacts reassigns this list rather than clearing it, so the resolver callback in
     * loadContactList appends to whichever list is current at that moment.
     */
    private var contacts = mutableListOf<PhoneContact>()
    private val contactsByProxyHash = mutableMapOf<String, PhoneContact>()

    // Indexes contacts by the hash of their first phone number
    private fun buildContactIndex() {
        // Cleared first so that hashes from an earlier load are not sent to the Wero lookup.
        contactsByProxyHash.clear()
        for (contact in contacts) {
            contact.phoneNumbers
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // Contacts sharing the same first number collapse to the last one indexed, and
                    // contacts with no number are left out of the index.
                    contactsByProxyHash.put(cryptoManager.hashPhoneNumber(it.first()), contact)
                }
        }
    }

    private fun generateEntries(isContactPermissionEnabled: Boolean) {
        // Order matters: splitting first gives each contact a single number, so every number gets
        // its own hash in the index built next.
        splitMultiNumberContacts()
        buildContactIndex()
        action {
            // Replaces contacts with only the Wero-registered ones before the list below is built.
            if (isContactPermissionEnabled) { loadWeroContacts() }

            mutableListOf<WeroContactsEntry>().run {
                add(
                    WeroContactsEntry.ActionItem(
                        fromResources(R.string.w5),
                        fromResources(R.string.v5),
                        R.drawable.n
                    )
                )

                // With permission and matches, the list gets a title, a search item and one row
                // per contact. With permission but no matches, it gets the empty-directory block.
                // Without permission, it gets the other block. The ActionItem above always comes
                // first.
                when {
                    isContactPermissionEnabled && contacts.isNotEmpty() -> {
                        tagManager.tag("virements_application_Pageload_virements_wero_listebeneficiairecontactspartages")
                        add(WeroContactsEntry.Title(fromResources(R.string.K5)))
                        // The search item gets its own set of all contact rows, which are also
                        // added individually below.
                        add(WeroContactsEntry.SearchItem(contacts.map { WeroContactsEntry.Contact(it.id, it.name, it.phoneNumbers, it.photoURI) }))
                        contacts.map {
                            add(
                                WeroContactsEntry.Contact(
                                    it.id, it.name, it.phoneNumbers, it.photoURI
                                )
                            )
                        }
                    }

                    isContactPermissionEnabled -> {
                        tagManager.tag("virements_application_Pageload_virements_wero_listebeneficiairerepertoirevide")
                        add(
                            WeroContactsEntry.BlockInfo(
                                fromResources(R.string.b6),
                                fromResources(R.string.a6)
                            )
                        )
                    }

                    !isContactPermissionEnabled -> {
                        add(
                            WeroContactsEntry.BlockInfo(
                                fromResources(R.string.t6),
                                fromResources(R.string.s6)
                            )
                        )
                    }

                }
                setState(WeroContactsState.Content(this@run))
            }
        }
    }

    private suspend fun loadWeroContacts() {
        // Stored in query for reuse by onContactClicked.
        query = weroRepository.getWeroAccessToken().await()

        weroRepository.getWeroContacts(
            query,
            WeroProxy(contactsByProxyHash.map { ProxyHash(it.key) })
        ).await().run {
            // Server results are mapped back through the hash index: hashes not in the index are
            // dropped, and a null list yields no contacts, which leads to the empty-directory
            // block.
            setContacts(contacts?.mapNotNull { contactsByProxyHash[it.proxyHash] } ?: listOf())
        }
    }

    /**
     * Sorts only when there are at least two contacts. For example, Zoé, Émile and Eva become
     * Émile, Eva, Zoé because the sort keys are Emile, Eva, Zoe. Either way the result is a new
     * mutable list.
     */
    private fun setContacts(value: List<PhoneContact>) {
        contacts = value
            .takeIf { it.size > 1 }
            ?.sortedBy { it.name.stripDiacritics() }
            ?.toMutableList()
            ?: value.toMutableList()
    }

    /**
     * NFD splits é into e plus a combining accent, and the regex then deletes the accent.
     */
    private fun String.stripDiacritics(): String =
        Normalizer.normalize(
            this,
            Normalizer.Form.NFD
        ).replace("\\p{InCombiningDiacriticalMarks}".toRegex(), "")

    private fun splitMultiNumberContacts() {

        mutableListOf<PhoneContact>().run {
            // A contact with numbers [A, B] becomes two contacts with the same id, name and photo,
            // one per number; contacts with zero or one number are kept unchanged.
            contacts.forEach { contact ->
                contact
                    .takeIf { it.phoneNumbers.size > 1 }
                    ?.phoneNumbers
                    ?.onEach { phone ->
                        add(PhoneContact(contact.id, contact.name, arrayListOf(phone), contact.photoURI))
                    }
                    ?: add(contact)
            }
            setContacts(this)
        }
    }

    fun loadContactList(isContactPermissionEnabled: Boolean, contactResolver: ContactListResolver) {
        // Resets contacts before the resolver starts appending, so a repeated call does not keep
        // the previous results.
        setContacts(mutableListOf())
        if (!isContactPermissionEnabled) {
            tagManager.tag("virements_application_Pageload_virements_wero_listebeneficiairecontactsnonpartages")
            generateEntries(false)
        } else {
            // Each emitted contact is appended. Entries are built only once the stream completes,
            // and an error sets GenericError instead.
            contactResolver.getContactList().subscribe(
                { contact -> contacts.add(contact) },
                { action { setState(GenericError("Can't retrieve contacts")) } },
                { generateEntries(true) }
            )
        }
    }

    fun onContactClicked(phoneContact: PhoneContact) {
        action {
            // Needs a non-empty phoneNumbers list, since first() throws otherwise, and the token
            // stored in query.
            val proxyName = weroRepository
                .getWeroProxyName(query, phoneContact.phoneNumbers.first())
                .await()
            // The beneficiary is keyed by the hash of the formatted number, while the proxy name
            // lookup above uses the raw number.
            transferCreationUseCase.createWeroBeneficiary(
                cryptoManager.hashPhoneNumber(
                    phoneNumberFormatter.formatPhoneNumber(phoneContact.phoneNumbers.first(), "")
                ),
                phoneNumberFormatter.formatPhoneNumber(phoneContact.phoneNumbers.first(), ""),
                proxyName,
                phoneContact.name
            )

            // Sent only after the beneficiary creation returns.
            sendEffect(OnContactSelected)
        }
    }
}
