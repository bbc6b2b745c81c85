/*
 * Starts in Loading, then start fetches the accounts from the use case, maps each to an
 * AccountDebit row and publishes them as Result. onAccountClicked fetches the accounts again and
 * stores the one with the matching id on the use case's transferAccount.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccounteligibilitylist

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountDebtorListUIModel
import fr.lantabex.pulsar.transfer.domain.usecase.EpiEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.epiaccounteligibilitylist.adapters.EpiAccountEligibilityListState
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row.TransferPtoPAccountEligibleListRow
import kotlinx.coroutines.rx3.await

class EpiAccountEligibilityListViewModel(
    dispatcherProvider: DispatcherProvider,
    private val epiEnrollmentUseCase: EpiEnrollmentUseCase
) : BaseViewModel(
    dispatcherProvider,
    EpiAccountEligibilityListState.Loading
) {

    fun onAccountClicked(account: String) {
        action {
            // The list is not kept from start, so the clicked id is matched against whatever
            // getAccounts returns now.
            val accounts = epiEnrollmentUseCase.getAccounts().await()
            // If several accounts share the id, the first wins; if none matches, transferAccount
            // keeps its previous value.
            val selected = accounts.firstOrNull { it.id == account }
            selected?.let {
                epiEnrollmentUseCase.transferAccount = it
            }
        }
    }

    fun start() {
        action {
            val accounts = epiEnrollmentUseCase.getAccounts().await()
            val result = EpiAccountEligibilityListState.Result(
                accounts.map {
                    TransferPtoPAccountEligibleListRow.AccountDebit(
                        AccountDebtorListUIModel.fromTransferAccount(it),
                        ""
                    )
                }
            )
            // Replaces Loading, and the activity then fills the list and removes the loader.
            setState(result)
        }
    }
}
