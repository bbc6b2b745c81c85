/*
 * Decides which SecurPass onboarding step, if any, follows login, and drives the chosen flow as a
 * stream of OnBoardingStep values. observeState reads the in-band status and checks configuration
 * gates first. It then fetches the SecurPass status and runs the first eligible step in a fixed
 * order: agency invitation, notification activation, transfer/reinstall, default promotion,
 * biometric reset. Notification and biometric steps go through a StepController that
 * startOnboarding later fires. The enrolment-based steps subscribe to the enrolment use case and
 * turn each EnrolmentState into a screen step, sharing the fetched status, the emitter and the
 * cancel flag through mutable fields.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.domain.securpass.notification.SecurPassNotificationActivationManager
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallManager
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.TransferReinstallOrNot
import fr.lantabex.pulsar.sdk.ui.onboarding.Loading
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.isAutopromotion
import fr.lantabex.pulsar.securpass.configuration.isEnrolmentAgencyEnabled
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentMode
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.model.EligibilityType
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassCancelationDelegate
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.biometric.reset.BiometricOnBoardingFragment
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingFragment
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

internal class SecurPassOnBoarding(
    private val securPassNotificationActivationManager: SecurPassNotificationActivationManager,
    private val transferReinstallManager: SecurPassOnBoardingTransferReinstallManager,
    private val pulsarConf: PulsarConfiguration,
    private val securPassStateUseCase: SecurPassStateUseCase,
    private val securPassRepository: SecurPassRepository,
    private val securPassEnrolmentUseCase: SecurPassEnrolmentUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val securPassCancelationDelegate: SecurPassCancelationDelegate
) : OnBoardingSecurPass {

    /**
     * Assigned only by startStepController, so calling startOnboarding before observeState has
     * chosen the notification or biometric step throws UninitializedPropertyAccessException.
     */
    private lateinit var stepController: StepController
    /**
     * Set by each enrolment subscription and read by every state callback; a newer subscription
     * replaces it, so callbacks always emit to the most recent subscriber.
     */
    private lateinit var emitter: ObservableEmitter<OnBoardingStep>
    /**
     * Kept so that EnrolmentValidation or Later can stop the enrolment stream from inside its own
     * callback.
     */
    private var enrolmentDisposable: Disposable? = null

    /**
     * Cached from the last fetchState; while it is still null, invitation checks fall back to
     * false and eligibility falls back to UNDEFINED.
     */
    private var securPassStatus: SecurPassStatus? = null

    /**
     * Computed once per enrolment flow and passed unchanged to every step of that flow.
     */
    private var canCancel = false

    override val id: String
        get() = "ONBOARDING_SECURPASS"

    /**
     * Only fires the controller-based steps; enrolment flows emit on their own as states arrive.
     */
    override fun startOnboarding() {
        stepController.emitStep()
    }

    /**
     * defer makes each subscriber trigger a fresh getStatus call instead of reusing one built at
     * assembly time.
     */
    override fun observeState(): Observable<OnBoardingStep> = Observable.defer {
        securPassRepository
            .getStatus()
            .flatMapObservable { securPassInbandStatus ->
                val isInband = securPassInbandStatus == SecurPassInbandStatus.INBAND
                Timber.i("Onboarding isInBand $isInband".addLogPrefix())
                // Cheap gate that skips the network state fetch when nothing could be shown.
                if (isEnrolmentNeeded(isInband)) {
                    Timber.i("SP status needed".addLogPrefix())
                    // Loading is emitted before the state fetch starts. doFinally clears
                    // forceRefresh whether the step stream completes, errors or is disposed.
                    Observable.concat(
                        Observable.just(Loading),
                        buildStepObservableByState(isInband)
                            .doFinally { securPassStateUseCase.forceRefresh = false }
                    )
                } else {
                    // The flag is also cleared when no onboarding is needed, so it never outlives
                    // one observeState run.
                    securPassStateUseCase.forceRefresh = false
                    Observable.empty()
                }
            }
    }

    /**
     * Any fetch or step error ends the stream empty, so a failure skips onboarding instead of
     * surfacing an error.
     */
    private fun buildStepObservableByState(isInBand: Boolean) = securPassStateUseCase
        .fetchState()
        .toObservable()
        .flatMap { securPassStatus ->
            this.securPassStatus = securPassStatus
            buildStepObservable(isInBand, securPassStatus)
        }.onErrorResumeNext { Observable.empty() }

    /**
     * Example: in-band with forceRefresh true gives true; out-of-band with every feature switched
     * off gives false, and the stream completes without a step.
     */
    private fun isEnrolmentNeeded(isInband: Boolean) =
        isInband && isSecurPassActive() ||
                !isInband && isAnyStepEnabled()

    /**
     * These checks use only configuration and local managers, not the SecurPass status, so they
     * can run before the fetch.
     */
    private fun isAnyStepEnabled() =
        isLoginMethodSupported() ||
                isTransferOrReinstallAvailable() ||
                isPromotionEnabled() ||
                isAgencyInvitationEnabled()

    private fun buildStepObservable(
        isInBand: Boolean,
        securPassStatus: SecurPassStatus
    ): Observable<OnBoardingStep> {

        // All five flags are computed so they can be logged, even though only the first true one
        // is used.
        val agency = isAgencyInvitationEligible(isInBand, securPassStatus)
        val notification = isNotificationStepEligible(isInBand, securPassStatus)
        val transfer = isTransferStepEligible(isInBand, securPassStatus)
        val enrolment = isDefaultPromotionEligible(isInBand, securPassStatus)
        val bio = isBiometricActivationEligible(isInBand, securPassStatus)

        Timber.i(
            "Check featured steps : agency = $agency, notif = $notification, transfer/reinstall = $transfer, enrolment = $enrolment, activate bio = $bio".addLogPrefix()
        )

        // The first true branch wins: if both agency and transfer are eligible, only the agency
        // invitation runs.
        return when {
            agency -> showAgencyInvitation()
            notification -> showNotificationActivation()
            transfer -> showTransferReinstall()
            enrolment -> showDefaultPromotion()
            bio -> showSecurPassBiometricOnBoardingReset()
            else -> Observable.empty()
        }
    }

    /**
     * Every check except the biometric one requires out-of-band; biometric reset requires in-band.
     */
    private fun isAgencyInvitationEligible(isInBand: Boolean, securPassStatus: SecurPassStatus) =
        !isInBand && isAgencyEligible(securPassStatus)

    private fun isNotificationStepEligible(isInBand: Boolean, securPassStatus: SecurPassStatus) =
        !isInBand && isLoginMethodSupported() && securPassStatus.isUserEnrolledLocallyActive()

    private fun isTransferStepEligible(isInBand: Boolean, securPassStatus: SecurPassStatus) =
        !isInBand && isTransferStepEligibleFor(securPassStatus)

    private fun isDefaultPromotionEligible(isInBand: Boolean, securPassStatus: SecurPassStatus) =
        !isInBand && isEnrolmentStepEligible(securPassStatus)

    private fun isBiometricActivationEligible(isInBand: Boolean, securPassStatus: SecurPassStatus) =
        isInBand && isBiometricStepEligible(securPassStatus)

    private fun showAgencyInvitation() = createEnrolmentStateObservable(EnrolmentMode.AGENCY_INVITATION)

    /**
     * Goes through a StepController, so nothing is emitted until startOnboarding.
     */
    private fun showSecurPassBiometricOnBoardingReset() = startStepController {
        SecurPassBiometricOnBoardingResetStep {
            BiometricOnBoardingFragment()
        }
    }

    private fun showDefaultPromotion() = createEnrolmentStateObservable(EnrolmentMode.DEFAULT)

    /**
     * If checkTransferMode finishes empty, the Maybe maps to an empty Observable and no step is
     * shown.
     */
    private fun showTransferReinstall() =
        checkTransferMode().flatMapObservable { enrolmentMode ->
            createEnrolmentStateObservable(enrolmentMode)
        }

    /**
     * forceRefresh is the only signal this class uses for an active SecurPass, both in the in-band
     * gate and in the biometric check.
     */
    private fun isSecurPassActive() =
        securPassStateUseCase.forceRefresh

    /**
     * The user must be enrolled locally, either active or still on validation.
     */
    private fun isBiometricStepEligible(securPassStatus: SecurPassStatus) =
        isSecurPassActive() &&
                (securPassStatus.isUserEnrolledLocallyActive() ||
                        securPassStatus.isUserEnrolledLocallyOnValidation())

    private fun showNotificationActivation() =
        startStepController {
            SecurPassNotificationActivationStep { securPassNotificationActivationManager.getFragment() }
        }

    private fun startStepController(step: () -> OnBoardingStep): Observable<OnBoardingStep> {
        // Replaces any previous controller, so startOnboarding always drives the most recently
        // chosen step.
        stepController = StepController(true, "", step)
        return stepController.observeState()
    }

    private fun isLoginMethodSupported(): Boolean {
        return securPassNotificationActivationManager
            .shouldShowForLogin(
                pulsarConf.userParameters.loginMethod
            )
    }

    private fun isTransferOrReinstallAvailable() =
        isTransferAvailable() || isReinstallAvailable()

    private fun isReinstallAvailable() =
        transferReinstallManager.isReinstallNeeded()

    private fun isTransferAvailable() =
        transferReinstallManager.isTransferNeeded()

    private fun isEnrolmentStepEligible(securPassStatus: SecurPassStatus) =
        isPromotionEnabled() &&
                securPassStatus.isEligible() &&
                securPassStatus.isUserNotEnrolled() &&
                !securPassStatus.isEnrolmentLocked()

    private fun isPromotionEnabled() = pulsarConf.isAutopromotion

    private fun isAgencyEligible(securPassStatus: SecurPassStatus) =
        isAgencyInvitationEnabled() && securPassStatus.isAgencyEligible()

    private fun isAgencyInvitationEnabled() = pulsarConf.isEnrolmentAgencyEnabled

    /**
     * Starts risk collection on the io scheduler; its result is not consumed here.
     */
    private fun waitRiskAssessment() {
        securPassEnrolmentUseCase
            .runRiskCollect()
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe {}
    }

    /**
     * NOTHING is filtered out, leaving an empty Maybe. TRANSFER maps to EnrolmentMode.TRANSFER and
     * any other value to REINSTALL. An error also completes empty.
     */
    private fun checkTransferMode() =
        transferReinstallManager.checkTransferReinstallNeed()
            .filter { it != TransferReinstallOrNot.NOTHING }
            .map { if (it == TransferReinstallOrNot.TRANSFER) EnrolmentMode.TRANSFER else EnrolmentMode.REINSTALL }
            .onErrorComplete()

    /**
     * Each branch pairs a status condition with the manager's matching need, for example enrolled
     * elsewhere plus transfer needed.
     */
    private fun isTransferStepEligibleFor(securPassStatus: SecurPassStatus) =
        (securPassStatus.isUserEnrolledElsewhere() && isTransferAvailable())
                ||
                (securPassStatus.hasUserReinstallAndLooseSecurpass() && isReinstallAvailable())

    /**
     * Everything inside runs per subscription, so each subscriber gets its own interstitial and
     * previousState.
     */
    private fun createEnrolmentStateObservable(enrolmentMode: EnrolmentMode) = Observable
        .create { e: ObservableEmitter<OnBoardingStep> ->
            val interstitial = EnrolmentState.Interstitial(enrolmentMode)
            // Last received state, used to detect a return from PIN confirmation
            var previousState: EnrolmentState? = null

            // Read from the cached status, which buildStepObservableByState sets before any step
            // observable is built.
            val hasInvitation = securPassStatus?.isAgencyEligible().orFalse()

            // Example: AGENCY_INVITATION and DEFAULT both map to EnrolmentOriginType.DEFAULT; only
            // TRANSFER and REINSTALL get their own origin.
            val transferMode = when (enrolmentMode) {
                EnrolmentMode.TRANSFER -> EnrolmentOriginType.TRANSFER
                EnrolmentMode.REINSTALL -> {
                    Timber.i("prepare state to go to reinstall (onBoarding)".addLogPrefix())
                    EnrolmentOriginType.REINSTALLATION
                }
                else -> EnrolmentOriginType.DEFAULT
            }

            val eligibilityType = securPassStatus?.eligibilityType ?: EligibilityType.UNDEFINED

            // Written to the shared field before the subscription starts, so the first state
            // callback already sees it.
            canCancel = securPassCancelationDelegate.isCancelationAllowed(
                isFromOnBoarding = true,
                eligibilityType = eligibilityType,
                enrolmentOriginType = transferMode
            )

            // Must be set before beginEnrolment is subscribed, because state callbacks emit
            // through this field.
            emitter = e

            // This subscription is disposed when EnrolmentValidation or Later is received, or when
            // the step stream is disposed.
            this.enrolmentDisposable = securPassEnrolmentUseCase.beginEnrolment(
                enrolmentOriginType = transferMode,
                hasInvitation = hasInvitation,
                enrolmentState = interstitial
            ).observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe { enrolmentState ->
                    onEnrolmentStateChanged(
                        currentState = enrolmentState,
                        previousState = previousState
                    )
                    // Updated after the callback, so onEnrolmentStateChanged compares against the
                    // state before this one.
                    previousState = enrolmentState
                }
            // Disposing the step stream therefore also disposes the enrolment subscription.
            e.setDisposable(this.enrolmentDisposable)
        }

    private fun onEnrolmentStateChanged(
        currentState: EnrolmentState,
        previousState: EnrolmentState?
    ) {
        // Each state maps to exactly one action. Most emit a step, Interstitial emits the entry
        // screen, and the terminal states end the stream.
        when (currentState) {
            is EnrolmentState.Interstitial -> launchEnrolment(currentState.enrolmentMode)
            // Shows Loading while risk collection runs on its own subscription.
            EnrolmentState.RiskAssessment -> {
                emitter.onNext(Loading)
                waitRiskAssessment()
            }
            EnrolmentState.FriendlyName -> emitter.onNext(FriendlyNameStep(canCancel))
            EnrolmentState.VerifyCard -> emitter.onNext(VerifyCardStep(canCancel))
            // The invitation flag is recomputed from the cached status, not taken from the
            // enrolmentMode.
            EnrolmentState.SmsOtp -> emitter.onNext(
                OtpSmsStep(
                    isInvitedFromAgency = securPassStatus?.isAgencyEligible().orFalse(),
                    cancelable = canCancel
                )
            )
            is EnrolmentState.PinCreation -> emitter.onNext(
                PinValidationStep(
                    pinType = PinType.CREATION,
                    cancelable = canCancel,
                    displayDifferentPinError = previousState == EnrolmentState.PinConfirmation && currentState.displayDifferentPinError
                )
            )
            // PinCreation can show the different-PIN error only when it comes straight after this
            // state and its own flag is set; arriving from any other state, it never shows the
            // error.
            EnrolmentState.PinConfirmation -> emitter.onNext(
                PinValidationStep(pinType = PinType.CREATION_CONFIRMATION, cancelable = canCancel)
            )
            is EnrolmentState.Biometric -> emitter.onNext(
                BiometricStep(
                    keyringId = currentState.keyringId,
                    canCancel
                )
            )
            is EnrolmentState.Success -> emitter.onNext(
                SuccessStep(
                    isBiometryActivated = currentState.isBiometryActivated
                )
            )
            is EnrolmentState.EnrolmentValidation, EnrolmentState.Later -> {
                // Completion is signalled to the step subscriber before the enrolment source is
                // disposed.
                completeEmitter()
                disposeEnrolment()
            }
        }
    }

    /**
     * Builds the entry screen that matches the mode the enrolment started with.
     */
    private fun launchEnrolment(enrolmentMode: EnrolmentMode) {
        val step = when (enrolmentMode) {
            EnrolmentMode.TRANSFER, EnrolmentMode.REINSTALL -> {
                // The same converted value labels the step and chooses whether the manager builds
                // the transfer or the reinstall fragment.
                val transferOrReinstall = enrolmentMode.toTransferReinstallOrNot()
                SecurPassTransferReinstallStep(
                    notification = transferOrReinstall,
                    buildFragment = {
                        transferReinstallManager.createFragment(
                            transferOrReinstall == TransferReinstallOrNot.TRANSFER
                        )
                    }
                )
            }
            // Promotion and agency invitation share one step type and differ only in the entry
            // passed to the fragment.
            EnrolmentMode.DEFAULT -> SecurPassPromotionStep {
                SecurPassOnBoardingFragment.newInstance(SecurPassOnBoardingEntry.AUTOPROMO, true)
            }
            EnrolmentMode.AGENCY_INVITATION -> SecurPassPromotionStep {
                SecurPassOnBoardingFragment.newInstance(SecurPassOnBoardingEntry.AGENCY_INVITATION, true)
            }
        }
        // Emitted on the main thread, because the enrolment subscription observes on
        // mainThreadScheduler.
        emitter.onNext(step)
    }

    private fun completeEmitter() {
        // Uses the emitter of the latest enrolment subscription.
        emitter.onComplete()
    }

    private fun disposeEnrolment() {
        // A safe call, so it does nothing if no enrolment has started.
        enrolmentDisposable?.dispose()
    }

}
