/*
 * Decides what the bank picker shows and what confirming does. start shows loading and then
 * branches on how many banks are configured. With none it reports an error. With exactly one it
 * selects that bank and confirms it without showing a list. With several it shows a list split
 * into banks whose codes the user already has and all the others. selectedBank is the only mutable
 * state: selectBank sets it and redraws the list, and confirm reads it to either open the bank's
 * anonymous URL or pass its codes to the login use case.
 */
package fr.lantabex.pulsar.login.ui.login.bankselection

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionContract.State
import fr.lantabex.pulsar.login.ui.login.bankselection.adapters.BankSelectionEntry
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class BankSelectionPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val loginUseCase: LoginUseCase,
    loginUserManager: LoginUserManager
) : AbstractPresenter<BankSelectionContract.View>(scheduler),
    BankSelectionContract.Presenter {

    private var selectedBank: Bank? = null
    /**
     * Read once at construction with null codes dropped, so later changes in the user manager are
     * not seen by this presenter.
     */
    private val userBankCodes: List<String> = loginUserManager.getBankCodes().filterNotNull()
    /**
     * No cache: each access reads the configuration again.
     */
    private val banks: List<Bank>
        get() = configuration.banks

    override fun start() {
        view.showState(State.Loading)
        handleBanks()
    }

    /**
     * Retrieve available banks on which customer can sign in.
     * Categorise them between banks ever connected and banks never connected.
     */
    private fun handleBanks() {
        when {
            banks.isEmpty() -> {
                loginUseCase.onError(IllegalStateException("No available bank to select"))
            }
            banks.size == 1 -> {
                // With a single bank the list is never shown, and the view stays on its loading
                // state while confirm proceeds.
                selectedBank = banks[0]
                confirm()
            }
            else -> {
                showBankList()
            }
        }
    }


    private fun showBankList() {
        val allBanks = banks.map { bank ->
            BankSelectionEntry.Bank(bank.entityCode, bank.name, bank == selectedBank)
        }
        // Partition keeps the configuration order inside each group. For example, banks A, B and C
        // with user codes [B] give known [B] and unknown [A, C].
        val (knownBanks, unknownBanks) = allBanks.partition { it.id in userBankCodes }

        // The headline comes first, then a pluralised header and the known banks only if there are
        // any. The "other banks" header is always added, even when unknownBanks is empty.
        val choices = mutableListOf<BankSelectionEntry>().apply {
            add(BankSelectionEntry.Headline(R.string.login_bank_selection_headline.fromResources()))
            if (knownBanks.isNotEmpty()) {
                add(BankSelectionEntry.Header(fromQuantityResources(R.plurals.login_bank_selection_known_banks, knownBanks.size)))
                addAll(knownBanks)
            }
            add(BankSelectionEntry.Header(R.string.login_bank_selection_other_banks.fromResources()))
            addAll(unknownBanks)
        }

        // Confirmation is enabled only while a bank is selected.
        view.showState(State.Content(choices, selectedBank != null))
    }

    /**
     * Saves the selected bank and refreshes the bank list.
     */
    override fun selectBank(bankCode: String) {
        // An unknown code makes find return null, which clears the selection and disables
        // confirmation in the redrawn list.
        selectedBank = banks.find { it.entityCode == bankCode }
        showBankList()
    }

    override fun confirm() {
        // The local copy lets the mutable property be smart-cast to non-null below.
        val selectedBank = selectedBank
        if (selectedBank != null) {
            val redirectToBrowser: Boolean = selectedBank.isRedirectToBrowser

            // Banks flagged for browser redirection are opened through their anonymous url
            if (redirectToBrowser) {
                val anonymousBaseUrl = selectedBank.anonymousBaseUrl
                if (anonymousBaseUrl != null) {
                    view.openUrl(anonymousBaseUrl)
                } else {
                    loginUseCase.onError(IllegalStateException("No anonymous url defined"))
                }
            } else {
                // A bank without the redirect flag is handed to the login use case by its short
                // entity code and its entity code.
                loginUseCase.onBankSelected(selectedBank.shortEntityCode, selectedBank.entityCode)
            }
        } else {
            loginUseCase.onError(IllegalStateException("No selected bank"))
        }
    }
}
