/*
 * Runs a form where the user types a new contact, checks whether the repository's contact lookup
 * recognises that contact, and if it does, creates a beneficiary. onContactChanged and
 * clearContact store the input and push a ShowContent state that allows validation only when the
 * input is non-empty. onFormValidated fetches a token into query when that is empty, looks up the
 * hashed input, and sends an eligible or ineligible effect. The tracking methods send page-load
 * and click tags for each input kind.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.newcontacts

import fr.lantabex.pulsar.sdk.authentication.datasource.request.ProxyHash
import fr.lantabex.pulsar.sdk.authentication.datasource.request.WeroProxy
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactscommon.WeroContactsBaseViewModel
import kotlinx.coroutines.rx3.await

internal class WeroNewContactsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val cryptoManager: WeroCryptoManager,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val phoneNumberFormatter: PhoneNumberFormatterWrapper,
    private val weroRepository: WeroRepository,
    private val tagManager: TagManager,
) : WeroContactsBaseViewModel(
    dispatcherProvider = dispatcherProvider,
    defaultState = Empty
) {

    /**
     * Latest raw input. It is null until the first edit, which counts as not validatable and is
     * hashed as an empty string.
     */
    private var contactInput: String? = null

    private fun updateFormState() {
        action {
            // orFalse turns a null input into false, so the state is ShowContent(false) before any
            // typing.
            val canValidateForm = contactInput?.isNotEmpty().orFalse()
            setState(ShowContent(canValidateForm))
        }
    }

    fun clearContact() {
        contactInput = ""
        updateFormState()
    }

    fun onContactChanged(contact: String) {
        contactInput = contact
        updateFormState()
    }

    fun onFormValidated() {
        action {
            // Fetching the token only while query is empty lets later validations reuse it.
            if (query.isEmpty()) {
                query = weroRepository.getWeroAccessToken().await()
            }
            val contacts = weroRepository.getWeroContacts(
                    query,
                    WeroProxy(
                        listOf(
                            ProxyHash(
                                cryptoManager.hashPhoneNumber(
                                    contactInput.orEmpty()
                                )
                            )
                        )
                    )
                )
                .await()
            // Only the first returned contact is checked, and a null or empty list counts as
            // ineligible.
            val proxies = contacts.contacts?.firstOrNull()
            if (proxies == null) {
                sendEffect(WeroNewContactsEffect.WeroIneligible)
            } else {
                // The name lookup takes the raw input, while the beneficiary gets the value from
                // formatPhoneNumber (called with an empty second argument) and the hash of that
                // formatted value.
                val name = weroRepository.getWeroProxyName(query, contactInput.orEmpty()).await()
                transferCreationUseCase.createWeroBeneficiary(
                    cryptoManager.hashPhoneNumber(phoneNumberFormatter.formatPhoneNumber(contactInput.orEmpty(), "")),
                    phoneNumberFormatter.formatPhoneNumber(contactInput.orEmpty(), ""),
                    name
                )
                // Sent only after createWeroBeneficiary has returned.
                sendEffect(WeroNewContactsEffect.WeroEligible)
            }
        }
    }

    /**
     * Each flag sends its own tag, so both true sends two tags and both false sends none.
     */
    fun trackPageLoad(withEmailInput: Boolean, withPhoneInput: Boolean) {
        if (withEmailInput) {
            tagManager.tag("virements_application_Pageload_virements_wero_saisienouveaucontactemail", *emptyArray())
        }
        if (withPhoneInput) {
            tagManager.tag("virements_application_Pageload_virements_wero_saisienouveaucontacttelephone", *emptyArray())
        }
    }

    /**
     * Works like trackPageLoad, but sends click-event tags.
     */
    fun trackClickEvent(withEmailInput: Boolean, withPhoneInput: Boolean) {
        if (withEmailInput) {
            tagManager.tag("virements_application_Clickevent_virements_wero_saisienouveaucontactemail", *emptyArray())
        }
        if (withPhoneInput) {
            tagManager.tag("virements_application_Clickevent_virements_wero_saisienouveaucontacttelephone", *emptyArray())
        }
    }
}
