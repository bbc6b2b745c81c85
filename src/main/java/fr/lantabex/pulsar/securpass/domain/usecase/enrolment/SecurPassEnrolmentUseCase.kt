/*
 * Runs a SecurPass enrolment as a sequence of steps, publishing the current step as an
 * EnrolmentState through a BehaviorSubject that the UI observes. beginEnrolment resets the per-run
 * fields and returns a fresh state stream. Risk collection, friendly name, enrolment request, SMS
 * OTP, PIN creation and confirmation, and biometric key registration each emit or return the next
 * state when they complete. The enrolment request fills activation and refreshTransaction fills
 * transaction, and later calls read both, so those calls must succeed first. SMS codes travel on a
 * second subject that getSmsProvider waits on.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.enrolment

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.securpass.configuration.isEnrolmentAgencyEnabled
import fr.lantabex.pulsar.securpass.configuration.isFriendlyNameEnabled
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransactionState
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassPanLockedException
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassFriendlyNameRepository
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.Biometric
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.FriendlyName
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.Later
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.PinConfirmation
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.PinCreation
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.RiskAssessment
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.SmsOtp
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.Success
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.EnrolmentState.VerifyCard
import fr.lantabex.pulsar.securpass.domain.usecase.model.CardVerification
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassActivation
import fr.lantabex.pulsar.securpass.domain.usecase.model.StartEnrolmentData
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinValidationUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.ui.card.EnrolmentType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Inherits PIN validation from PinValidationUseCase and overrides its callbacks so that they drive
 * the creation and confirmation steps of this flow.
 */
class SecurPassEnrolmentUseCase internal constructor(
    pinValidator: PinValidator,
    private val repository: SecurPassEnrolmentRepository,
    private val cardEncryptionController: CardEncryptionController,
    private val biometricSecurpassManager: BiometricSecurPassManager,
    private val securPassDAO: SecurPassDao,
    private val pulsarConf: PulsarConfiguration,
    private val securPassCleanStateHelper: SecurPassCleanStateHelper,
    private val securPassFriendlyNameRepository: SecurPassFriendlyNameRepository,
    private val riskCollectLauncher: RiskCollectLauncher
) : PinValidationUseCase(pinValidator) {

    /**
     * Set only by loadStartEnrolmentData, so getCardVerification returns null until that Single
     * succeeds.
     */
    private var startEnrolmentData: StartEnrolmentData? = null

    /**
     * Used with isEnrolmentAgencyEnabled to decide whether the flow skips card verification and
     * goes straight to SmsOtp.
     */
    private var hasInvitation = false

    /**
     * Starts as DEFAULT_ACTIVATION with empty strings, so OTP, fetch and finalize calls made
     * before a successful enrolment request send empty codes and links.
     */
    var activation: SecurPassActivation = DEFAULT_ACTIVATION
    var transaction: SecurPassTransaction = PLACEHOLDER_TRANSACTION

    /**
     * Replaced, not reset, on every beginEnrolment, so a subscriber holding the old subject only
     * receives its completion.
     */
    private var stateSubject: BehaviorSubject<EnrolmentState> =
        BehaviorSubject.createDefault(RiskAssessment)

    private var originType: EnrolmentOriginType = EnrolmentOriginType.DEFAULT

    // Holds NO_SMS until an SMS code is received
    private var smsSubject = BehaviorSubject.createDefault(NO_SMS)
    /**
     * A null card becomes an empty string through orEmpty, and is not hashed. Otherwise the card
     * is passed through hmacSha256Hex with the verification control token, and that same token is
     * sent alongside the hash.
     */
    private fun callEnrolmentRequest(card: String?): Single<SecurPassActivation> {
        val hashedCard = card?.let {
            cardEncryptionController.hmacSha256Hex(
                it,
                getCardVerification()?.controlToken
            )
        }.orEmpty()
        return repository.enrolmentRequest(
            hashedCard,
            getFriendlyName(),
            getCardVerification()?.controlToken,
            originType.originServerCode,
            originType.originServerLabel
        )
            .doOnSuccess { activation = it }.doOnError { t -> Timber.e(t) }
    }

    /**
     * Called eagerly by loadStartEnrolmentData, and on the PAN-locked error and finalize paths.
     */
    private fun cleanState() {
        securPassCleanStateHelper.clearSecurPassState()
    }

    fun postponeEnrolment(): Unit = emitState(Later)

    /**
     * Cancels the current transaction before finalizing. The finalize result is passed on only
     * after the keyring id and activation link are stored, and a failure in any step fails the
     * whole Single.
     */
    fun finalizeEnrolment() =
        repository.cancelTransaction(transaction.id)
            .andThen(
                repository.finalizeEnrolment(
                    activation.securPassId,
                    securPassFriendlyNameRepository.getFriendlyName(),
                    activation.activationLink
                )
            )
            .flatMap {
                // Runs before addSecurPassInformation, which still reads the transaction and
                // activation held in this use case.
                cleanState()
                securPassDAO.addSecurPassInformation(
                    transaction.keyringId,
                    activation.activationLink,
                    pulsarConf.userParameters
                )
                    .andThen(Single.just(it))
            }

    fun getCardVerification(): CardVerification? = startEnrolmentData?.cardVerification

    fun getEnrolmentInfo() = repository.getStartEnrolmentData()

    fun getCardsCarouselViewV2() = repository.getCardsCarouselViewV2()

    fun getFriendlyName(): String = securPassFriendlyNameRepository.getFriendlyName()

    /**
     * Returns an empty string when the activation carries no masked phone, for example before the
     * enrolment request.
     */
    fun getActivationId(): String = activation.maskedSecuredPhoneInformation.orEmpty()

    /**
     * Skips the NO_SMS seed and takes the first real code. If the subject completes first, as it
     * does when beginEnrolment replaces it, firstOrError fails with NoSuchElementException;
     * emitSmsError also makes it fail.
     */
    fun getSmsProvider(): Single<String> = smsSubject.filter { it != NO_SMS }.firstOrError()

    /**
     * cleanState runs when this method is called, not when the Single is subscribed. A returned
     * email overwrites the email in the configuration's userParameters.
     */
    fun loadStartEnrolmentData(): Single<StartEnrolmentData> {
        cleanState()
        return repository.getStartEnrolmentData().doOnSuccess {
            startEnrolmentData = it
            it.emailAddress?.let { email ->
                pulsarConf.userParameters = pulsarConf.userParameters.copy(
                    email = email
                )
            }
        }
    }

    /**
     * Must be called before the other steps. It clears the inherited validatedPin, activation and
     * transaction, completes the previous subjects so their subscribers finish, and seeds the new
     * state stream with the given state.
     */
    fun beginEnrolment(
        enrolmentOriginType: EnrolmentOriginType,
        hasInvitation: Boolean,
        enrolmentState: EnrolmentState
    ): Observable<EnrolmentState> {
        this.hasInvitation = hasInvitation
        this.originType = enrolmentOriginType
        validatedPin = null
        activation = DEFAULT_ACTIVATION
        transaction = PLACEHOLDER_TRANSACTION
        if (!stateSubject.hasThrowable()) stateSubject.onComplete()
        stateSubject = BehaviorSubject.createDefault(enrolmentState)
        if (!smsSubject.hasThrowable()) smsSubject.onComplete()
        smsSubject = BehaviorSubject.createDefault(NO_SMS)
        return stateSubject
    }

    fun emitState(enrolmentState: EnrolmentState) = stateSubject.onNext(enrolmentState)

    fun emitEnrolmentValidation() = emitState(EnrolmentState.EnrolmentValidation)

    /**
     * Ends the SMS subject with an error, so later emitSmsCode calls are ignored until
     * beginEnrolment creates a new subject.
     */
    fun emitSmsError() = smsSubject.onError(Throwable(SMS_RETRIEVE_ERROR))

    fun emitSmsCode(codeSms: String) = smsSubject.onNext(codeSms)

    fun emitSuccess() = emitState(Success())

    /**
     * For AGENCY no state is emitted and the caller decides what comes next. Every other type
     * moves to SmsOtp. A PAN-locked failure also clears the stored state before the error
     * propagates.
     */
    fun startEnrolment(card: String?, enrolmentType: EnrolmentType): Completable =
        callEnrolmentRequest(card)
            .doOnSuccess {
                when (enrolmentType) {
                    EnrolmentType.AGENCY -> {}
                    else -> emitState(SmsOtp)
                }
            }
            .ignoreElement()
            .doOnError { t -> if (t is SecurPassPanLockedException) cleanState() }

    /**
     * Returns the next state instead of emitting it, so the caller must pass it to emitState.
     */
    fun saveFriendlyName(updateFriendlyName: String): Single<EnrolmentState> =
        securPassFriendlyNameRepository.saveFriendlyName(friendlyName = updateFriendlyName)
            .toSingle {
                if (pulsarConf.isEnrolmentAgencyEnabled && hasInvitation) SmsOtp else VerifyCard
            }

    /**
     * Stores the fetched transaction, whose id and keyringId are then used by validateSms,
     * submitCode, saveCardPublicKey and finalizeEnrolment.
     */
    fun refreshTransaction(): Completable =
        repository.fetchActivation(
            activation.activationCode,
            activation.activationLink
        )
            .doOnSuccess { transaction = it }
            .ignoreElement()

    fun emitRiskAssessment(): Unit = emitState(RiskAssessment)

    /**
     * Moves to PinCreation only if the OTP call completes. On error the state is left unchanged.
     */
    fun validateSms(sms: String): Completable =
        repository.validateOtp(
            sms,
            transaction.id,
            activation.activationCode,
            activation.activationLink
        )
            .doOnComplete { emitState(PinCreation()) }

    /**
     * Acts only while the current state is PinConfirmation: it discards the first PIN and goes
     * back to creation, optionally showing the mismatch error. In any other state it does nothing.
     */
    override fun showPinCreation(displayDifferentPinError: Boolean) {
        (stateSubject.value as? PinConfirmation)?.let {
            validatedPin = null
            emitState(
                PinCreation(
                    displayDifferentPinError = displayDifferentPinError
                )
            )
        }
    }

    /**
     * While validatedPin is null, which is its value after beginEnrolment, no code is accepted.
     */
    override fun isCodeAccepted(code: String): Boolean = code == validatedPin

    /**
     * Deferred so the current state is read at subscription time. In PinCreation the code is
     * validated as a new PIN. In any other state the code is confirmed and then registered against
     * transaction.id, after which the flow moves to Biometric if the device supports it and to
     * Success if not.
     */
    override fun submitCode(code: String): Completable =
        Completable.defer {
            (stateSubject.value as? PinCreation)?.let {
                validateNewPin(code)
                    .doOnComplete {
                        emitState(PinConfirmation)
                    }
            } ?: confirmPin(code)
                .andThen(
                    repository.registerPin(code, transaction.id)
                        .doOnComplete {
                            if (biometricSecurpassManager.isBiometricAvailable()) {
                                emitState(Biometric(transaction.keyringId))
                            } else {
                                emitState(Success())
                            }
                        }
                )
        }

    /**
     * A null key skips device registration. Success carries true only when a key was given and its
     * registration completed.
     */
    fun saveCardPublicKey(publicKey: ByteArray?): Completable =
        Completable.defer {
            (publicKey?.let {
                repository.registerFingerprintDevice(it, transaction.id)
            } ?: Completable.complete())
                .doOnComplete { emitState(Success(publicKey != null)) }
        }

    /**
     * Picks the state after risk collection. For example, with friendly names disabled, agency
     * enrolment enabled and hasInvitation true, it emits SmsOtp; with hasInvitation false it emits
     * VerifyCard.
     */
    fun runRiskCollect(): Completable =
        riskCollectLauncher.launchSecurpassEcrCollect()
            .doOnComplete {
                emitState(
                    if (pulsarConf.isFriendlyNameEnabled && originType.shouldDisplayFriendlyName())
                        FriendlyName
                    else {
                        if (pulsarConf.isEnrolmentAgencyEnabled && hasInvitation)
                            SmsOtp
                        else
                            VerifyCard
                    }
                )
            }

    companion object {
        private const val SMS_RETRIEVE_ERROR = "Erreur récupération code SMS"
        /**
         * Seed value that getSmsProvider filters out so that it can tell "no code yet" from a
         * received code.
         */
        private const val NO_SMS = "NO_SMS"
        /**
         * Placeholder with ids "-1", so server calls made before refreshTransaction send "-1" as
         * the transaction id.
         */
        private val PLACEHOLDER_TRANSACTION =
            SecurPassTransaction("-1", "-1", "", SecurPassTransactionState.CREATED)
        private val DEFAULT_ACTIVATION =
            SecurPassActivation("", "", "")
    }
}
