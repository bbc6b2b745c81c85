/*
 * Builds the state for a choice between keeping the current reception-enabled account and
 * switching to a newly selected one. start refills the enrollment use case's shared selectedItems
 * list, pairing each enrolled account with its matching debit account. It then publishes either a
 * Content state or a GenericError. confirmChoice tags analytics and turns the user's answer into
 * one of two effects.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import kotlinx.coroutines.rx3.await

class WeroReceptionActivationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val transferRepository: TransferRepository,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = WeroReceptionActivationState.Loading
) {

    fun start() {
        action {
            tagManager.tag("reglages_application_Pageload_reglages_wero_choixducompterecepteur")

            // selectedItems belongs to the use case and is only appended to below, so clearing it
            // first stops a repeated start from adding each account twice.
            weroEnrollmentUseCase.selectedItems.clear()

            val fetchAccountStatus = weroEnrollmentUseCase.fetchAccountStatus().await()
            // A null accounts list counts as no enrolled accounts, which ends in the error state
            // because nothing can match.
            val enrolledAccounts = fetchAccountStatus.accounts ?: emptyList()
            val coreIds = enrolledAccounts.map { it.coreId }
            // Only debit accounts sharing a coreId with an enrolled account are kept; enrolled A
            // and B with debit A and C leave only A, so B is wrapped with a null account.
            val accountList = transferRepository.getTransferAccountDebitList().await()
                .filter { coreIds.contains(it.coreId) }
            // Attach the matching debit account (if any) to each enrolled account
            enrolledAccounts.forEach { enrolledAccountEntity ->
                val account = accountList.firstOrNull { it.coreId == enrolledAccountEntity.coreId }
                weroEnrollmentUseCase.selectedItems.add(WeroEnrolledAccountEntity(enrolledAccountEntity, account))
            }

            // The new account is the item whose accountId matches the use case's enrolledAccount;
            // no match or a missing label gives a null row and the error state.
            val debitAccountRow = weroEnrollmentUseCase.selectedItems
                .firstOrNull { it.accountId == weroEnrollmentUseCase.enrolledAccount?.accountId }
                .toAccountRow()
            if (debitAccountRow != null) {

                // The current account is the first item with reception enabled and may be absent,
                // so oldAccount can be null while newAccount cannot.
                val receptionAccountEntity =
                    weroEnrollmentUseCase.selectedItems.firstOrNull { it.enrollmentType.isReceptionEnabled() }
                val receptionAccountRow = receptionAccountEntity.toAccountRow()

                setState(
                    state = WeroReceptionActivationState.Content(
                        newAccount = debitAccountRow,
                        oldAccount = receptionAccountRow
                    )
                )
            } else {
                setState(
                    state = GenericError(
                        "missing selected account"
                    )
                )
            }
        }
    }

    /**
     * Returns null when the entity, its labelName or its accountOwnerLabel is null.
     */
    private fun WeroEnrolledAccountEntity?.toAccountRow(): WeroAccountSelectionRow.Account? {
        // The safe call fails the check for a null receiver, and passing it smart-casts this to
        // non-null for the accesses below.
        if (this?.labelName != null &&
            accountOwnerLabel != null
        ) {
            return WeroAccountSelectionRow.Account(
                accountOwnerLabel = accountOwnerLabel,
                accountNumber = accountId,
                accountName = labelName,
                balance = ColoredAmount(balance),
                bic = bic
            )
        }
        return null
    }

    fun confirmChoice(keepAccount: Boolean) {
        action {
            // Each branch tags its own event before its effect: true keeps the current reception
            // account, false asks for a new one.
            if (keepAccount) {
                tagManager.tag("reglages_application_Clickevent_reglages_wero_choixducompterecepteur")
                sendEffect(WeroReceptionActivationEffect.KeepOldReceptionAccount)
            } else {
                tagManager.tag("reglages_application_Pageload_reglages_wero_nouveaucompterecepteur")
                sendEffect(WeroReceptionActivationEffect.GetNewReceptionAccount)
            }
        }
    }

}
