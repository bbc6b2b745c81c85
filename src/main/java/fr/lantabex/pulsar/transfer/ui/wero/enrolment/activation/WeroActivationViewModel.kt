/*
 * Runs the activation step of a wallet enrolment. makeEnrollment first prepares the shared
 * WeroEnrollmentUseCase according to its enrollmentStatus. It then checks for key-creation errors
 * and hands over to sendEnrollment, which submits the enrolment and publishes success as view
 * state. Errors thrown in either action go to manageError, which tags the error page, asks the
 * crypto manager to delete keys for the current reference and sets EnrollmentFail.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.activation

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus
import kotlinx.coroutines.rx3.await

internal class WeroActivationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val weroCryptoManager: WeroCryptoManager,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    WeroActivationEvent.Loading
) {

    /**
     * Reads enrollmentReference when the failure happens, so in the PASSIVE path after the account
     * lookup it deletes keys for the fetched accountId.
     */
    private fun manageError() {
        tagManager.tag("virements_application_Pageload_virements_wero_enrolementmessageerreur")
        weroCryptoManager.deleteAccountKeys(listOf(weroEnrollmentUseCase.enrollmentReference))
        action {
            setState(WeroActivationEvent.EnrollmentFail)
        }
    }

    fun makeEnrollment() {
        launchAction({
            // PASSIVE adopts an existing account and its consent, and ALREADY_ENROLLED cancels the
            // current enrolment first. Every other status goes straight to the key-error check.
            when (weroEnrollmentUseCase.enrollmentStatus) {
                EnrollmentStatus.PASSIVE -> {
                    val apiResponse = weroEnrollmentUseCase.fetchAccountStatus().await()
                    // Only the first account is used. A null or empty list both lead to the
                    // failure branch, which sets state directly and deletes no keys.
                    val currentAccount = apiResponse.accounts?.firstOrNull()
                    if (currentAccount != null) {
                        weroEnrollmentUseCase.enrollmentReference = currentAccount.accountId
                        weroEnrollmentUseCase.enrollmentType = EnrollmentType.SENDER_AND_RECEIVER
                        weroEnrollmentUseCase.consentGiven = true
                    } else {
                        tagManager.tag("virements_application_Pageload_virements_wero_enrolementmessageerreur")
                        setState(WeroActivationEvent.EnrollmentFail)
                        return@launchAction
                    }
                }
                EnrollmentStatus.ALREADY_ENROLLED -> {
                    weroEnrollmentUseCase.cancelEnrollment().await()
                    // Clears the account number from the cancelled enrolment; sendEnrollment fills
                    // it again from the submit response.
                    weroEnrollmentUseCase.selectedAccountNumber = ""

                }
                else -> { /* do nothing */
                }
            }

            // The wallet key and then the payment key are created here; an error from either stops
            // the flow before anything is submitted.
            if (weroEnrollmentUseCase.getCryptoInitError() != null || weroEnrollmentUseCase.getSigningError() != null) {
                tagManager.tag("virements_application_Pageload_virements_wero_enrolementmessageerreur")
                setState(WeroActivationEvent.EnrollmentFail)
                return@launchAction
            } else {
                // sendEnrollment launches its own action, so its errors reach its own error
                // handler rather than this one.
                sendEnrollment()
            }
        }) {
            manageError()
        }
    }

    fun sendEnrollment() {
        launchAction({
            // The response's walletId is bound to the use case, and its
            // europeanPaymentMembershipId becomes the selected account number.
            weroEnrollmentUseCase.submitEnrollment().await().let { response ->
                weroEnrollmentUseCase.bindWallet(response.walletId)
                weroEnrollmentUseCase.selectedAccountNumber = response.europeanPaymentMembershipId
            }
            // Only SENDER gets the sender-only flag and message. SENDER_AND_RECEIVER, set by the
            // passive path, gets the generic success.
            if (weroEnrollmentUseCase.enrollmentType == EnrollmentType.SENDER) {
                tagManager.tag("virements_application_Pageload_virements_wero_enrolementsuccesavecenvoiuniquement")
                setState(WeroActivationEvent.EnrollmentSuccess(true, fromResources(R.string.wero_activation_success_sender_only)))
            } else {
                tagManager.tag("virements_application_Pageload_virements_wero_enrolementsucces")
                setState(WeroActivationEvent.EnrollmentSuccess(description = fromResources(R.string.wero_activation_success)))
            }
        }) {
            manageError()
        }
    }
}
