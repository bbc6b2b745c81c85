/*
 * Runs the enrolment screen. On start it begins SMS listening, records the phone-permission flag,
 * then fetches the SecurPass status and either shows an activation error, finishes as ineligible,
 * or starts the enrolment flow. The enrolment use case then emits EnrolmentState values, beginning
 * at RiskAssessment, and each one is turned into a view call on the main thread. The fetched
 * status and the permission flag are stored, and later read when states are rendered and when the
 * menu is built. SMS bodies are reduced to codes and fed back into the use case.
 */
package fr.lantabex.pulsar.securpass.ui.enrolment

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.sms.extractCode
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.maxSecurPassOnDevice
import fr.lantabex.pulsar.securpass.configuration.isEnrolmentAgencyEnabled
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.data.sdk.permission.SecurPassPermissionController
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.model.EligibilityType
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassCancelationDelegate
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

internal class EnrolmentPresenter(
    scheduler: SchedulerProvider,
    private val enrolmentUseCase: SecurPassEnrolmentUseCase,
    private val stateUseCase: SecurPassStateUseCase,
    private val securPassPermissionController: SecurPassPermissionController,
    private val pulsarConfiguration: PulsarConfiguration,
    private val enrolmentOriginType: EnrolmentOriginType,
    private val tagManager: TagManager,
    private val isFromOnBoarding: Boolean,
    private val mandatoryHelper: SecurPassCancelationDelegate,
) : AbstractPresenter<EnrolmentContract.View>(scheduler), EnrolmentContract.Presenter {

    /**
     * Holds the enrolment state stream; it is reassigned whenever handleStatus runs and is
     * disposed only in stop.
     */
    private var subscription: Disposable? = null
    /**
     * Stays null until a fetched status passes the checks in startAuthenticated. Until then,
     * FriendlyName falls back to UNDEFINED, SmsOtp passes false and the menu check receives a null
     * eligibility type.
     */
    private var status: SecurPassStatus? = null
    /**
     * Holds the value emitted by shouldAskForPhonePermission; when true, the SmsOtp state asks the
     * view to check the phone-state permission.
     */
    private var permissionGranted = false

    /**
     * Chained before fetchState, so this flag is set before any enrolment state can be rendered.
     */
    private fun refreshPermission(): Completable =
        securPassPermissionController.shouldAskForPhonePermission()
            .doOnSuccess { permissionGranted = it }
            .ignoreElement()

    private fun observeEnrolmentState(
        invitedFromAgency: Boolean,
    ) {
        // Captured by the subscriber lambda, so each emission is rendered with the one before it;
        // the first emission sees null.
        var previousState: EnrolmentState? = null
        subscription = enrolmentUseCase.beginEnrolment(
            enrolmentOriginType, invitedFromAgency, EnrolmentState.RiskAssessment
        )
            .observeOn(scheduler.mainThreadScheduler())
            .subscribe { state ->
                renderState(state, previousState)
                previousState = state
            }
    }

    private fun handleStatus(status: SecurPassStatus) {
        view.refreshOptionsMenu()
        this.status = status
        // Agency eligibility from the fetched status becomes the invitedFromAgency argument of the
        // enrolment.
        observeEnrolmentState(status.isAgencyEligible())
    }

    private fun renderState(currentState: EnrolmentState, previousState: EnrolmentState?) {
        when (currentState) {
            is EnrolmentState.Interstitial, EnrolmentState.Later -> {}
            EnrolmentState.RiskAssessment -> {
                view.showLoader()
                // The loader is hidden in the success callback of the risk collection.
                enrolmentUseCase.runRiskCollect().handleSubscription(onSuccess = {
                    view.hideLoader()
                })
            }
            EnrolmentState.FriendlyName -> {
                val type = status?.eligibilityType ?: EligibilityType.UNDEFINED
                view.showFriendlyNameScreen(type)
            }
            EnrolmentState.VerifyCard -> view.showVerifyCard()
            EnrolmentState.SmsOtp -> {
                if (permissionGranted) {
                    view.checkPhoneStatePermission()
                }
                // orFalse turns a missing status into false.
                view.showOtpSms(status?.isAgencyEligible().orFalse())
            }
            is EnrolmentState.PinCreation -> {
                // Coming back from confirmation to creation means the two PINs did not match
                if (previousState == EnrolmentState.PinConfirmation) {
                    // The state's own flag decides whether the mismatch message is actually
                    // displayed.
                    view.showDifferentPinError(currentState.displayDifferentPinError)
                } else {
                    view.showPinCreation()
                }
            }
            EnrolmentState.PinConfirmation -> view.showPinConfirmation()
            is EnrolmentState.Biometric -> view.showBiometricEnrolment(currentState.keyringId)
            is EnrolmentState.Success -> view.showEnrolmentConfirmation(currentState.isBiometryActivated)
            EnrolmentState.EnrolmentValidation -> {}
        }
    }

    private fun startAuthenticated() {
        refreshPermission()
            .andThen(stateUseCase.fetchState())
            .handleSubscription(
                onSuccess = { securPassStatus ->
                    when {
                        // Checked first, so a device at its limit gets the activation error even when the user is
                        // eligible.
                        securPassStatus.isDeviceLimitReached(
                            pulsarConfiguration.maxSecurPassOnDevice
                        ) -> view.showActivationError()

                        // For example, an ineligible user with agency enrolment enabled and agency
                        // eligibility still goes on to handleStatus; if agency enrolment is
                        // disabled, the same user is sent to finishToIneligible.
                        !securPassStatus.isEligible() && (!pulsarConfiguration.isEnrolmentAgencyEnabled || !securPassStatus.isAgencyEligible()) -> view.finishToIneligible()

                        else -> handleStatus(securPassStatus)
                    }
                },
                onError = {
                    tagManager.sendErrorTag(
                        "securpass_application_Pageload_autre_erreur",
                        SecurPassCustomTags.ErrorType.fromThrowable(it)
                    )
                    view.showGenericError(it)
                })
    }

    override fun onSmsMessageReceived(message: String) {
        // An empty result means no code was found, and the use case is told of an SMS error
        // instead.
        val code = message.extractCode()
        if (code.isNotEmpty()) {
            enrolmentUseCase.emitSmsCode(code)
        } else {
            enrolmentUseCase.emitSmsError()
        }
    }

    /**
     * The cancellation delegate decides; before a status is fetched it gets a null eligibility
     * type.
     */
    override fun isMenuEnabled(): Boolean = mandatoryHelper.isCancelationAllowed(
        isFromOnBoarding = isFromOnBoarding,
        eligibilityType = status?.eligibilityType,
        enrolmentOriginType = enrolmentOriginType
    )

    override fun start() {
        super.start()
        // Listening starts before the status is fetched, so an SMS can be handled while the check
        // is still running.
        view.startSmsListening()
        startAuthenticated()
    }

    override fun stop() {
        // The enrolment stream is disposed before the parent's stop runs.
        subscription?.dispose()
        super.stop()
    }
}
