/*
 * Handles the confirmation step after an account is added. activateReception asks for confirmation
 * if a selected item already has reception enabled. Otherwise it enrolls the eligible account,
 * takes the first contact from the enrollment state and creates a sender-and-receiver enrollment
 * for that contact. Results go out as one-shot effects with analytics tags: success, or failure
 * carrying the contact value. A conflict error also sends the failure effect, while any other
 * error becomes a GenericError state. The state starts Empty and moves to Loading only once the
 * enrollment calls begin.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountadded

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.usecase.ContactMeanType
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.isConflictError
import kotlinx.coroutines.rx3.await

class WeroAccountAddedConfirmationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val tagManager: TagManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty,
) {

    fun activateReception() {
        launchAction(
            block = {

                //tag
                tagManager.tag("reglages_application_Clickevent_reglages_wero_confirmationajoutcompte")

                val isReceiverAlreadyEnrolled = weroEnrollmentUseCase.selectedItems.any {
                    // An empty selection makes any() false, so enrollment goes ahead without
                    // asking for confirmation.
                    it.enrollmentType.isReceptionEnabled()
                }

                if (isReceiverAlreadyEnrolled) {
                    // Returning here leaves the state untouched and makes no enrollment call, so
                    // the screen handles the confirmation.
                    sendEffect(WeroAccountAddedConfirmationEffect.OnConfirmationNeeded)
                    return@launchAction
                }

                setState(WeroAccountAddedConfirmationState.Loading)

                val eligibleAccount = weroEnrollmentUseCase.enrollEligibleAccount().await()
                val contact = weroEnrollmentUseCase.fetchEnrollmentState().await().firstOrNull()
                val receiver = contact?.let {
                    // Runs only when fetchEnrollmentState returns at least one contact. With an
                    // empty list, receiver stays null and the flow ends in the failure effect. The
                    // account comes from enrollEligibleAccount and the contact mean type from the
                    // first contact's code.
                    weroEnrollmentUseCase.createEnrollment(
                        accountNumber = eligibleAccount.accountId,
                        enrollmentType = EnrollmentType.SENDER_AND_RECEIVER,
                        contactMeanType = ContactMeanType.findByCode(it.contactMeanType),
                    ).await()
                }

                if (receiver?.enrollmentType?.isReceptionEnabled() == true) {

                    //tag
                    tagManager.tag("reglages_application_Pageload_reglages_wero_confirmationactivationreceptionargent")

                    // Success needs the created enrollment to report reception enabled. A null
                    // receiver, or one without reception, falls through to the failure tag and
                    // effect.
                    sendEffect(WeroAccountAddedConfirmationEffect.OnSuccessTransfer)
                    return@launchAction
                }

                //tag
                tagManager.tag("reglages_application_Pageload_reglages_wero_operationimpossible")

                sendEffect(WeroAccountAddedConfirmationEffect.OnFailureTransfer(weroEnrollmentUseCase.contactValue))
            },
            onError = { throwable ->
                if (throwable.isConflictError) {

                    //tag
                    tagManager.tag("reglages_application_Pageload_reglages_wero_operationimpossible")

                    // A conflict gets the same tag and failure effect as a result without
                    // reception, not an error state.
                    sendEffect(
                        WeroAccountAddedConfirmationEffect.OnFailureTransfer(
                            weroEnrollmentUseCase.contactValue
                        )
                    )
                } else {
                    // Any other throwable replaces the screen state with GenericError.
                    setState(GenericError(throwable))
                }

            }
        )
    }
}
