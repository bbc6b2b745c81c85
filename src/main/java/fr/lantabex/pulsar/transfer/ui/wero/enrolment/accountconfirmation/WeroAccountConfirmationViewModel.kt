/*
 * Turns the confirmation screen's choices into enrollment settings on the shared use case, then
 * tells the screen to proceed. onValidationClicked records an analytics tag and maps the
 * sender/receiver pair to an EnrollmentType. It stores the name-hidden flag as consent and then
 * emits OnValidate through action.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountconfirmation

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase

internal class WeroAccountConfirmationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, Empty) {

    fun onValidationClicked(
        isSender: Boolean,
        isReceiver: Boolean,
        isNameHidden: Boolean
    ) {
        tagManager.run {
            tag("virements_application_Pageload_virements_wero_enrolementactiverlareceptiondargent")
        }
        weroEnrollmentUseCase.enrollmentType = (
            when {
                isSender && !isReceiver -> EnrollmentType.SENDER
                !isSender && isReceiver -> EnrollmentType.RECEIVER
                isSender && isReceiver -> EnrollmentType.SENDER_AND_RECEIVER
                else -> EnrollmentType.OTHER
            }
        )
        weroEnrollmentUseCase.consentGiven = isNameHidden
        action {
            // The label depends only on isReceiver, so a receiver-only choice also yields
            // "emission et réception".
            val tag = if (isReceiver) "emission et réception" else "emission choisie"
            sendEffect(WeroAccountConfirmationEffect.OnValidate(tag))
        }
    }
}
