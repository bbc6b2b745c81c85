/*
 * Drives the detail screen for one enrolled account held in the shared enrollment use case: it
 * shows the account, deletes it, turns money reception on or off and sets the hidden-name flag.
 * Each operation reads enrollmentUseCase.enrolledAccount or selectedItems and awaits Rx calls on
 * the use case or repository inside coroutines. After a re-enrollment it writes the new entity
 * back into enrollmentUseCase.enrolledAccount, so later calls and screens see it. The label, owner
 * label and balance are copied over from the previous entity. Outcomes reach the UI as one-shot
 * effects or as a GenericError state, with analytics tags sent around the steps.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import fr.lantabex.pulsar.transfer.domain.usecase.ContactMeanType
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.isConflictError
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.CouldNotEnableReceiveMoney
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.Deactivated
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.DeletedAccount
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.DeletionMessage
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.DisableObfuscatedNameError
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.DisableReceiveMoneyError
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.EnableReceiveMoney
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.HaveToChooseReceiver
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.OnlyReceptionIsDesactivated
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailEffect.SuccessHideLoader
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailState.Content
import kotlinx.coroutines.rx3.await

/**
 * The screen starts in Loader until getSelectedAccount sets Content or an error state.
 */
class WeroAccountDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val enrollmentUseCase: WeroEnrollmentUseCase,
    private val repository: WeroRepository,
    private val cryptoManager: WeroCryptoManager,
    private val phoneNumberFormatter: PhoneNumberFormatterWrapper,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    WeroAccountDetailState.Loader
) {

    /**
     * Picks the delete path from the number of selected items: with one item the whole adhesion is
     * deleted and Deactivated is sent; with three, only this account is removed and DeletedAccount
     * is sent.
     */
    fun deleteAccount() {
        // The account and the count are read at call time, before the coroutine starts, so later
        // changes to the use case do not affect this run.
        val selectedAccount = enrollmentUseCase.enrolledAccount
        val accountId = selectedAccount?.accountId
        val numberOfEnrolledAccount = selectedItemsCount()

        launchAction(block = { _ ->
            when {
                // A null account id ends in an error state with no network call.
                accountId == null -> setState(
                    GenericError("Account id should not be null")
                )
                // Removing the last account deactivates the whole adhesion
                numberOfEnrolledAccount == 1 -> {
                    // await throws if the server call fails, so the local keys below are removed
                    // only after the server deletion succeeds.
                    repository.deleteAdhesion(enrollmentUseCase.selectedAccountNumber).await()
                    tagManager.tag("reglages_application_Pageload_reglages_wero_confirmationdesactivationwero")
                    // Only this account's keys are removed, wrapped in a one-element list.
                    cryptoManager.deleteAccountKeys(listOf(accountId))
                    sendEffect(Deactivated)
                }
                else -> {
                    // Same order as the branch above: the server removal first, then the local
                    // payment key.
                    repository.removeAccount(enrollmentUseCase.selectedAccountNumber, accountId)
                        .await()
                    tagManager.tag("reglages_application_Pageload_reglages_wero_confirmationsuppressioncompte")
                    cryptoManager.deletePaymentKey(accountId)
                    sendEffect(DeletedAccount)
                }
            }
        }, onError = { throwable ->
            if (throwable.isConflictError) {
                sendEffect(OnlyReceptionIsDesactivated)
            } else {
                setState(GenericError(throwable))
            }
        })
    }

    /**
     * Uses the same one-versus-many test as deleteAccount, so the confirmation text matches the
     * deletion that will run.
     */
    fun deletionMessage() {
        val description = deletionDescription
        val messageLoader =
            if (selectedItemsCount() == 1) R.string.L5 else R.string.U5

        action {
            sendEffect(
                DeletionMessage(
                    description,
                    messageLoader
                )
            )
        }
    }

    /**
     * Re-enrolls the account as SENDER only, which ends reception.
     */
    fun disableAccountReception() {
        val selectedAccount = enrollmentUseCase.enrolledAccount

        launchAction(block = { _ ->
            if (selectedAccount == null) {
                setState(
                    GenericError("Account should not be null")
                )
            } else {
                tagManager.tag("reglages_application_Pageload_reglages_wero_popindesactivationreceptionargent")

                // The returned enrollment replaces the shared account, with the display fields put
                // back from the old entity.
                enrollmentUseCase.createEnrollment(
                    accountNumber = selectedAccount.accountId,
                    enrollmentType = EnrollmentType.SENDER
                )
                    .await()
                    .also { enrollment ->
                        enrollmentUseCase.enrolledAccount = (
                            enrollment.copy(
                                labelName = selectedAccount.labelName,
                                accountOwnerLabel = selectedAccount.accountOwnerLabel,
                                balance = selectedAccount.balance
                            )
                        )
                    }

                // shouldHideReceptionBlock = true tells the UI to drop the reception section. The
                // confirmation tag is sent only after the update succeeds.
                sendEffect(SuccessHideLoader(shouldHideReceptionBlock = true))
                tagManager.tag("reglages_application_Pageload_reglages_wero_confirmationdesactivationreceptionargent")
            }
        }, onError = {
            sendEffect(DisableReceiveMoneyError)
        })
    }

    /**
     * Reception can be enabled only when no selected item already has it.
     */
    fun enableReception() {
        launchAction(block = { _ ->
            tagManager.tag("reglages_application_Clickevent_reglages_wero_detailcompte")
            setState(WeroAccountDetailState.Loader)

            // Only one account may receive money at a time
            val isReceivingActive = enrollmentUseCase.selectedItems.any {
                // Every selected item is checked, including the current account.
                it.enrollmentType.isReceptionEnabled()
            }

            when {
                // Asks the user to choose a receiver, and no enrollment call is made.
                isReceivingActive -> sendEffect(HaveToChooseReceiver)

                else -> {
                    val account = enrollmentUseCase.enrolledAccount
                    if (account == null) {
                        setState(GenericError("Account should not be null"))
                    } else {
                        modifyAccountAndEnableReception(account)
                    }
                }
            }
        }, onError = { throwable ->
            if (throwable.isConflictError) {
                // On a conflict, the user's phone is fetched and masked so the effect can show it.
                val phoneNumber = enrollmentUseCase.getUserPhone().await()
                sendEffect(CouldNotEnableReceiveMoney(phoneNumberFormatter.maskPhoneNumber(phoneNumber)))
            } else {
                setState(GenericError(throwable))
            }
        })
    }

    /**
     * Recomputed on each read, because selectedItems can change between calls.
     */
    val deletionDescription: StringFactory
        get() {
            val numberOfEnrolledAccount = selectedItemsCount()

            // One account gives V5 with no argument. More than one gives S5, formatted with the
            // label resource from enrollmentTypeLabelRes.
            return if (numberOfEnrolledAccount == 1) {
                fromResources(R.string.V5)
            } else {
                fromResources(
                    R.string.S5,
                    enrollmentTypeLabelRes
                )
            }
        }

    /**
     * SENDER_AND_RECEIVER maps to F6. Any other type, or a null account, maps to I6.
     */
    val enrollmentTypeLabelRes: Int
        get() = when (enrollmentUseCase.enrolledAccount?.enrollmentType) {
            EnrollmentType.SENDER_AND_RECEIVER -> R.string.F6
            else -> R.string.I6
        }

    /**
     * Counts the use case's selected items. The deletion paths branch on whether this is exactly
     * 1.
     */
    fun selectedItemsCount(): Int {
        return enrollmentUseCase.selectedItems.size
    }

    fun getSelectedAccount() {
        // The page tag is sent right away, before the asynchronous phone fetch.
        tagManager.tag("reglages_application_Pageload_reglages_wero_detailcompte")
        val selectedAccount = enrollmentUseCase.enrolledAccount
        action { _ ->
            val phoneNumber = enrollmentUseCase.getUserPhone().await()
            // The phone is fetched before this check, so a null account still waits for that call
            // before the error state is set.
            if (selectedAccount == null) {
                setState(GenericError("Account should not be null"))
            } else {
                setState(
                    Content(
                        weroEnrolledAccountEntity = selectedAccount,
                        userPhone = phoneNumberFormatter.maskPhoneNumber(phoneNumber)
                    )
                )
            }
        }
    }

    /**
     * Re-enrolls the account with isNameHidden set to the requested value. On failure the effect
     * carries the opposite value, which the UI can use to put the switch back.
     */
    fun switchObfuscatedName(enabledObfuscate: Boolean) {
        val selectedAccount = enrollmentUseCase.enrolledAccount

        launchAction(block = { _ ->
            if (selectedAccount == null) {
                setState(
                    GenericError("Account should not be null")
                )
            } else {
                enrollmentUseCase.createEnrollment(
                    accountNumber = selectedAccount.accountId,
                    isNameHidden = enabledObfuscate
                )
                    .await()
                    .also { enrollment ->
                        enrollmentUseCase.enrolledAccount = enrollment.copy(
                            labelName = selectedAccount.labelName,
                            accountOwnerLabel = selectedAccount.accountOwnerLabel,
                            balance = selectedAccount.balance
                        )
                    }

                // Sent only after the shared account has been replaced by the new enrollment.
                sendEffect(SuccessHideLoader())
            }
        }, onError = {
            sendEffect(DisableObfuscatedNameError(!enabledObfuscate))
        })
    }

    /**
     * Uses the first contact mean from the enrollment state to re-enroll the account as
     * SENDER_AND_RECEIVER.
     */
    private suspend fun modifyAccountAndEnableReception(account: WeroEnrolledAccountEntity) {
        // An empty list gives null here, and no enrollment call follows.
        val contactMean = enrollmentUseCase.fetchEnrollmentState().await().firstOrNull()

        val enrollment = contactMean?.let {
            enrollmentUseCase.createEnrollment(
                accountNumber = account.accountId,
                enrollmentType = EnrollmentType.SENDER_AND_RECEIVER,
                contactMeanType = ContactMeanType.findByCode(it.contactMeanType)
            ).await().copy(
                labelName = account.labelName,
                accountOwnerLabel = account.accountOwnerLabel,
                balance = account.balance
            )
        }

        // Assigned even when null. That clears the shared account, so later calls reach their
        // null-account error branches.
        enrollmentUseCase.enrolledAccount = enrollment

        // A null account or a type without reception falls to the error branch. Only a confirmed
        // reception-enabled type sends EnableReceiveMoney.
        when (enrollmentUseCase.enrolledAccount?.enrollmentType?.isReceptionEnabled()) {
            true -> {
                tagManager.tag("reglages_application_Pageload_reglages_wero_detailcompteconfirmationactivationreceptionargent")
                sendEffect(EnableReceiveMoney)
            }
            else -> setState(
                GenericError(Throwable("Account modification failed"))
            )
        }
    }

    companion object
}
