/*
 * Drives the Wero enrolment information screen. It starts with an Empty state and shows nothing
 * until initEnrollment runs. initEnrollment maps the incoming status to a page state and stores
 * that status on the shared use case. It then sends a page-load analytics tag and finally
 * publishes the state. deactivateWero cancels the enrollment and emits ShowSuccess only after the
 * cancellation completes.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.information

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import kotlinx.coroutines.rx3.await

class WeroInformationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, Empty) {

    fun deactivateWero() {
        action {
            // await suspends until the cancellation completes; if it errors, the exception
            // propagates and ShowSuccess is never sent.
            weroEnrollmentUseCase.cancelEnrollment().await()
            sendEffect(ShowSuccess)
        }
    }

    fun initEnrollment(enrollmentStatus: EnrollmentStatus) {
        // As an expression, this when must cover every EnrollmentStatus value. Each branch's also
        // block writes the status onto the use case before the tag and state steps run.
        val (nextState, flowEntryType) = when (enrollmentStatus) {
            EnrollmentStatus.ACTIVE -> WeroInformationState.ActiveEnrolment.also {
                weroEnrollmentUseCase.enrollmentStatus = EnrollmentStatus.ACTIVE
            } to ACTIVE_ENROLMENT
            EnrollmentStatus.PASSIVE -> WeroInformationState.PassiveEnrolment.also {
                weroEnrollmentUseCase.enrollmentStatus = EnrollmentStatus.PASSIVE
            } to PASSIVE_ENROLMENT
            EnrollmentStatus.ALREADY_ENROLLED -> WeroInformationState.WeroAlreadyEnroled.also {
                weroEnrollmentUseCase.enrollmentStatus = EnrollmentStatus.ALREADY_ENROLLED
            } to ALREADY_ENROLLED_ENROLMENT
        }

        // The tag is sent each time initEnrollment is called, with the entry type matching the
        // chosen branch.
        tagManager.tag(
            "virements_application_Pageload_virements_wero_enrolementaccueil",
            "typeEntreeParcours" to flowEntryType
        )
        action { setState(nextState) }
    }

    /**
     * Analytics values for typeEntreeParcours, one for each enrollment status branch.
     */
    private companion object {
        const val ACTIVE_ENROLMENT = "wero : nouveau client"
        const val PASSIVE_ENROLMENT = "wero : client paylib existant"
        const val ALREADY_ENROLLED_ENROLMENT = "wero : nouveau telephone"
    }
}
