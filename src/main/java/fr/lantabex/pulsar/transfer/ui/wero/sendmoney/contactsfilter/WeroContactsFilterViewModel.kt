/*
 * Drives a contact-picker screen that filters a phone contact list by search text and turns a
 * chosen contact into a transfer beneficiary. Search input goes to an AsyncFilterWrapper, which
 * reports matches back through onFilterResults. Those matches become list entries that are pushed
 * as Content state, or a single Hint entry when nothing matches. start replaces the initial
 * Loading state with that hint. A click looks up a token and a proxy name in the repository,
 * creates the beneficiary, then emits OnContactSelected.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter

import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.sdk.ui.controller.filtering.AsyncFilterWrapper
import fr.lantabex.pulsar.sdk.ui.controller.filtering.FilterResultCallback
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.PtoPContactFilteringStrategy
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.OnContactSelected
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactscommon.WeroContactsBaseViewModel
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactsfilter.adapters.WeroContactsFilterEntry
import kotlinx.coroutines.rx3.await

internal class WeroContactsFilterViewModel(
    dispatcherProvider: DispatcherProvider,
    contactList: List<PhoneContact>,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val weroCryptoManager: WeroCryptoManager,
    private val phoneNumberFormatter: PhoneNumberFormatterWrapper,
    private val weroRepository: WeroRepository
) : WeroContactsBaseViewModel(dispatcherProvider, WeroContactsFilterState.Loading),
    FilterResultCallback<PhoneContact> {

    /**
     * Holds the entries last shown, so onContactClicked can show the same list again while its
     * lookup runs.
     */
    private var entries: List<WeroContactsFilterEntry> = emptyList()

    /**
     * Passing this as the callback routes every filter result into onFilterResults.
     */
    private val filterWrapper = AsyncFilterWrapper(
        contactList,
        this,
        PtoPContactFilteringStrategy()
    )

    /**
     * The input, null included, is passed on unchanged; PtoPContactFilteringStrategy decides what
     * matches.
     */
    fun search(searchInput: String?) = filterWrapper.filter(searchInput)

    fun onContactClicked(phoneContact: PhoneContact) {
        action {
            // Shows the current entries again with the second Content argument set to true before
            // the awaited calls begin.
            setState(WeroContactsFilterState.Content(entries, true))

            // The access token is fetched only once and then reused
            if (query.isEmpty()) {
                val weroAccessToken = weroRepository.getWeroAccessToken().await()
                query = weroAccessToken
            }

            // Only the first number is used, and first() throws if the contact has no numbers.
            val phoneNumber = phoneContact.phoneNumbers.first()
            val weroProxyName = weroRepository.getWeroProxyName(
                query,
                phoneNumber
            ).await()

            // The hash is taken from the formatted number, not the raw one, so both arguments
            // share one formatting.
            transferCreationUseCase.createWeroBeneficiary(
                weroCryptoManager.hashPhoneNumber(phoneNumberFormatter.formatPhoneNumber(phoneNumber, "")),
                phoneNumberFormatter.formatPhoneNumber(phoneNumber, ""),
                weroProxyName,
                phoneContact.name
            )

            // Sent only if every awaited call above returns; an exception ends the block before
            // this line.
            sendEffect(OnContactSelected)
        }
    }

    fun start() {
        this.entries = listOf(WeroContactsFilterEntry.Hint)
        action {
            setState(
                WeroContactsFilterState.Content(
                    entries = this@WeroContactsFilterViewModel.entries
                )
            )
        }
    }

    override fun onFilterResults(filteredList: Set<PhoneContact>) {
        if (filteredList.isNotEmpty()) {
            action {
                // Each contact maps field by field to a Contact entry, in the set's iteration
                // order.
                entries = filteredList.map {
                    WeroContactsFilterEntry.Contact(
                        id = it.id,
                        name = it.name,
                        phoneNumbers = it.phoneNumbers,
                        photoURI = it.photoURI
                    )
                }
                setState(WeroContactsFilterState.Content(entries = entries))
            }
        } else {
            // Here entries is set at once, while the non-empty branch sets it inside action.
            entries = listOf(WeroContactsFilterEntry.Hint)
            action {
                setState(
                    WeroContactsFilterState.Content(
                        entries = entries
                    )
                )
            }
        }
    }
}
