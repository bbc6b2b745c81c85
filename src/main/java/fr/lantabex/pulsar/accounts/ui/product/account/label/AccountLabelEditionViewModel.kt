/*
 * Drives a screen that edits an account's label: each entry point fetches the account by id inside
 * action, updates the locally held label, and publishes a LabelEditionState built by emitState.
 * The label field is the draft shared by emitState and onSave, so start should run first to seed
 * it from the account's current contract label.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.label

import fr.lantabex.pulsar.accounts.domain.repository.ContractNameRepository
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import kotlinx.coroutines.rx3.await

internal class AccountLabelEditionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val synthesisHelper: SynthesisHelper,
    private val contractNameRepository: ContractNameRepository,
    private val labelMaxLength: Int,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty
) {

    /**
     * Draft label; it stays empty until start or another entry point sets it.
     */
    private var label = ""

    fun onLabelChanged(
        accountId: String,
        newLabel: String
    ) {
        // Skips the fetch when the new text equals the draft already held.
        if (label != newLabel) {
            action {
                val account = synthesisHelper.getAccount(accountId).await()
                label = newLabel
                emitState(
                    account = account,
                    isUserInput = true
                )
            }
        }
    }

    fun onLabelRestored(accountId: String) {
        action {
            val account = synthesisHelper.getAccount(accountId).await()
            // Falls back to empty when the account has no original label.
            label = account.originalContractLabel ?: ""
            emitState(
                account = account,
                isUserInput = false
            )
        }
    }

    fun onSave(accountId: String) {
        action {
            // Show comes before the fetch and save; Hide(true) is sent only if both finish without
            // throwing, and handleError sends Hide(false) instead.
            sendEffect(effect = LabelEditionLoadingEffect.Show)
            val account = synthesisHelper.getAccount(accountId).await()
            contractNameRepository.setCustomContractName(
                accountId,
                label,
                account.originalContractLabel.orEmpty()
            )
            sendEffect(effect = LabelEditionLoadingEffect.Hide(true))
        }
    }

    fun start(accountId: String) {
        action {
            val account = synthesisHelper.getAccount(accountId).await()
            label = account.contractLabel ?: ""
            emitState(
                account = account,
                isUserInput = false
            )
        }
    }

    override suspend fun handleError(error: Throwable) {
        sendEffect(effect = LabelEditionLoadingEffect.Hide(false))
    }

    private suspend fun emitState(
        account: Account,
        isUserInput: Boolean
    ) {
        setState(
            state = LabelEditionState(
                label = label,
                isUserInput = isUserInput,
                canRestore = account.originalContractLabel != null,
                canSave = if (label.length <= labelMaxLength && label.isNotBlank()) {
                    // Saving needs a non-blank draft within labelMaxLength that differs from the
                    // current label; with a max of 20 and a current label of "Savings", "Joint"
                    // allows saving, but "Savings" or "  " does not.
                    label != account.contractLabel.orEmpty()
                } else {
                    false
                }
            )
        )
    }

}
