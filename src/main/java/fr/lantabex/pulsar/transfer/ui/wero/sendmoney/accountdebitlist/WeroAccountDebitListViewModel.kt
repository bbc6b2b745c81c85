/*
 * Lets the user pick the debit account for a Wero payment. start fetches the enrollment status and
 * the debit accounts, pairs each enrolled account with the debit account that has the same coreId,
 * and fills both the screen content and the use case's shared selectedItems list.
 * filterAccountsByQuery rebuilds the content from selectedItems and the cached accounts.
 * updateDebtor also reads both lists, so both methods return nothing useful until start has filled
 * them.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.accountdebitlist

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters.WeroConfigurationEntry
import kotlinx.coroutines.rx3.await

internal class WeroAccountDebitListViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, WeroAccountDebitListState.Loading) {

    /** We keep the list so we can recall `setDebitAccount()` later on */
    private val accounts = mutableListOf<TransferAccount>()

    /**
     * Filter accounts by query.
     *
     * @param query The query to filter
     */
    fun filterAccountsByQuery(query: String) {

        // The match ignores case on coreId or label, and a null label never matches. For example,
        // query "bc" keeps coreId "ABC12", while an empty query keeps every entry.
        val weroConfigurationEntries = weroEnrollmentUseCase.selectedItems
            .filter { it.coreId.contains(query, true) || it.labelName?.contains(query, true) == true }
            .map {
                WeroConfigurationEntry.Accounts(
                    WeroEnrolledAccountEntity(
                        weroEnrolledAccountEntity = it,
                        transferAccount = accounts.find { safeAccount -> it.coreId == safeAccount.coreId })
                )
            }
        action {
            setState(WeroAccountDebitListState.Content(weroConfigurationEntries))
        }
    }

    /** Loads the enrolled debit accounts. */
    fun start() = action {

        tagManager.tag("virements_application_Pageload_virements_wero_selectiondepuislecompte")
        // Both lists are cleared first so that calling start again does not add duplicate entries.
        weroEnrollmentUseCase.selectedItems.clear()
        accounts.clear()

        val data = mutableListOf<WeroConfigurationEntry.Accounts>()

        // A null accounts list is treated as empty, which ends in an empty Content state.
        val enrolledAccounts = weroEnrollmentUseCase.fetchAccountStatus().await().accounts ?: emptyList()

        // Keep only the transfer accounts that are enrolled
        val safeAccounts = transferCreationUseCase.fetchDebitAccounts().await()
            .filter { account -> enrolledAccounts.any { enrolledAccount -> enrolledAccount.coreId == account.coreId } }

        accounts += safeAccounts

        // An enrolled account with no matching debit account is still listed, with a null
        // transferAccount; updateDebtor later rejects it.
        enrolledAccounts.forEach { account ->
            val usableAccount = safeAccounts.find { it.coreId == account.coreId }
            data += WeroConfigurationEntry.Accounts(
                WeroEnrolledAccountEntity(
                    weroEnrolledAccountEntity = account,
                    transferAccount = usableAccount
                )
            )
            // selectedItems holds an equal entity for every row, and the filter and updateDebtor
            // read from it.
            weroEnrollmentUseCase.selectedItems.add(
                WeroEnrolledAccountEntity(
                    weroEnrolledAccountEntity = account,
                    transferAccount = usableAccount
                )
            )
        }

        setState(WeroAccountDebitListState.Content(data))
    }

    fun updateDebtor(accountId: String) = action {

        val selectedAccountEntity =
            weroEnrollmentUseCase.selectedItems.firstOrNull { it.accountId == accountId }
        // The row is found by accountId, then its debit account by coreId.
        val selectedAccount = accounts.firstOrNull { it.coreId == selectedAccountEntity?.coreId }

        val payerPaymentMeanId = selectedAccountEntity?.payerPaymentMeanId
        if (selectedAccount != null && payerPaymentMeanId != null) {
            // The debit account is set as a copy that takes payerPaymentMeanId as its id and a
            // Wero idType, so the cached account stays unchanged.
            transferCreationUseCase
                .setDebitAccount(
                    account = selectedAccount.copy(
                        id = payerPaymentMeanId,
                        idType = IdType(
                            TransferCreditorDebtorIdTypeEnum.WERO.code,
                            "WERO"
                        ),
                        isWeroDisplay = true
                    )
                )
            sendEffect(WeroAccountDebitListEffect.OnSuccess)
        } else {
            // If either value is missing, no success effect is sent and the error state is shown.
            setState(GenericError("missing account"))
        }
    }
}
