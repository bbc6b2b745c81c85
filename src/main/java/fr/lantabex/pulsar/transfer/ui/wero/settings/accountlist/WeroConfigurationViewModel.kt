/*
 * Runs the Wero account-list settings screen: it loads the enrolled accounts, opens one account's
 * detail and deactivates Wero. getEnrolledAccounts rebuilds weroEnrollmentUseCase.selectedItems,
 * and onAccountClicked and deactivateWero then read that shared list, so it has to run first. Each
 * action first publishes a Loading state, then Content, DeactivationSuccess or a
 * DisplayAccountInfo effect. Enrolled accounts come from the use case's status call and are joined
 * by coreId to the repository's debit accounts.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters.WeroConfigurationEntry
import kotlinx.coroutines.rx3.await

class WeroConfigurationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val transferRepository: TransferRepository,
    private val weroCryptoManager: WeroCryptoManager,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * When hasToShowDetail is true and at least one account is enrolled, no Content is published:
     * the last account's detail opens instead, and the state stays Loading.
     */
    fun getEnrolledAccounts(hasToShowDetail: Boolean = false) {
        val listAccount = mutableListOf<WeroConfigurationEntry>()
        action {
            tagManager.tag("reglages_application_Pageload_reglages_wero_accueil")
            setState(WeroConfigurationState.Loading())

            // Cleared so that a repeated load keeps no entries from an earlier run; the loop below
            // refills it.
            weroEnrollmentUseCase.selectedItems.clear()

            listAccount += WeroConfigurationEntry.LabelText(
                title = R.string.wero_configuration_accounts_label.fromResources()
            )

            val response = weroEnrollmentUseCase.fetchAccountStatus().await()
            // A missing account list counts as empty, so the screen shows only the label and the
            // button.
            val proxyEntities = response.accounts.orEmpty()

            val transferAccounts = transferRepository.getTransferAccountDebitList().await()

            val accounts = transferAccounts.filter { account ->
                account.coreId in proxyEntities.map { proxy -> proxy.coreId }
            }

            // Every enrolled account is listed, with its transfer account when one matches
            proxyEntities.forEach { proxyEntity ->
                val account = accounts.firstOrNull { account ->
                    account.coreId == proxyEntity.coreId
                }

                listAccount += WeroConfigurationEntry.Accounts(WeroEnrolledAccountEntity(proxyEntity, account))
                // The same pairing goes into the shared list that onAccountClicked searches and
                // that deactivateWero reads ids from.
                weroEnrollmentUseCase.selectedItems.add(WeroEnrolledAccountEntity(proxyEntity, account))
            }

            // Null when nothing is enrolled, so a detail request falls through to the Content
            // branch.
            val lasEntity = weroEnrollmentUseCase.selectedItems.lastOrNull()

            if (hasToShowDetail && lasEntity != null) {
                onAccountClicked(lasEntity.accountId)
            } else {
                listAccount += WeroConfigurationEntry.ButtonItem(
                    text = R.string.wero_configuration_button.fromResources()
                )

                setState(WeroConfigurationState.Content(entries = listAccount))
            }
        }
    }

    /**
     * Stores the first selectedItems entry whose accountId matches, or null when none does, then
     * asks the view to show it; the effect is sent even when the stored value is null.
     */
    fun onAccountClicked(accountNumber: String) {
        weroEnrollmentUseCase.enrolledAccount = (
            weroEnrollmentUseCase.selectedItems.firstOrNull { account ->
                account.accountId == accountNumber
            }
        )
        action { sendEffect(DisplayAccountInfo) }
    }

    fun deactivateWero() {
        action {
            setState(WeroConfigurationState.Loading(R.string.wero_configuration_deactivation_loading.fromResources()))
            // Ids come from the last getEnrolledAccounts run (the cancellation below clears them); without one, the
            // list is empty.
            val accountIds = weroEnrollmentUseCase.selectedItems.map { account -> account.accountId }

            // await rethrows a failed cancellation, so the success state, the tag and the key
            // deletion below run only after it succeeds.
            weroEnrollmentUseCase.cancelEnrollment().await()

            setState(WeroConfigurationState.DeactivationSuccess)
            tagManager.tag("reglages_application_Pageload_reglages_wero_confirmationdesactivationwero")

            weroCryptoManager.deleteAccountKeys(accountIds)
        }
    }
}
