package fr.lantabex.pulsar.securpass.domain.usecase.validation

import androidx.biometric.BiometricPrompt
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransactionState
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassNoTransactionFoundException
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinValidationUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.security.Signature
import timber.log.Timber

/**
 * Use case dedicated to out band securpass validation transaction. It encloses the verification
 * and validation steps
 *
 * @property validationRepository the data repository to send validation to
 * @property biometricManager the biometric service
 * @property pinValidator the logic to get pin check from
 * @property transactionTranslator the logic to get translated data from in translated states
 * @property cleanStateHelper the logic to clean the SecurPass state on a critical error
 * @property biometricSecurPassManager the biometric service used to delete keyring entries on error
 */
class SecurPassValidationTransactionUseCase(
    private val validationRepository: SecurPassValidationRepository,
    private val biometricManager: BiometricSecurPassManager,
    pinValidator: PinValidator,
    private val transactionTranslator: SecurPassTransactionTranslator,
    private val cleanStateHelper: SecurPassCleanStateHelper,
    private val biometricSecurPassManager: BiometricSecurPassManager
) : PinValidationUseCase(pinValidator) {

    /**
     * A BehaviorSubject replays its latest state to each new subscriber. submitCode and
     * biometricSuccess read its current value to decide what they may do.
     */
    private var stateSubject: BehaviorSubject<ValidateTransactionState> = BehaviorSubject.create()

    /**
     * Check if biometric is on or not
     *
     * @param keyringId the keyring id to ask for
     *
     * @return true if biometric is on / false if not
     */
    private fun isBiometricEnabledFor(keyringId: String): Boolean =
        biometricManager.isBiometricAvailable() && biometricManager.hasKeyringEntry(keyringId)

    /**
     * Reset current state subject to manage it with a clean new start up point
     */
    private fun resetStateSubject() {

        // Completing the old subject ends earlier subscriptions. Otherwise they would stay open
        // while states for the next transaction go to a different subject.
        if (!stateSubject.hasComplete()) {
            stateSubject.onComplete()
        }

        stateSubject = BehaviorSubject.create()
    }

    /**
     * Validate the current transaction with the biometric signature
     *
     * @param state the current validation state
     * @param signature the signature needed for final validation
     *
     * @return a [Completable] indicating the success and error events during operation
     */
    private fun validateWithBiometric(
        state: ValidateTransactionState?,
        signature: Signature
    ): Completable {
        // Only a VerifyPin state with biometry on can be validated this way. Initialised, Success,
        // Invalid or no state at all yields an error, and the flow has to be started again.
        return if (state is ValidateTransactionState.VerifyPin && state.isBiometryOn) {
            validationRepository.validateTransactionWithBiometric(state.transaction.id, signature)
                .doOnComplete { emitBiometricSuccess(state, this) }
        } else {
            Timber.i("Transaction validation with biometric : use case reinit needed ?".addLogPrefix())
            Completable.error(IllegalStateException("biometricSuccess: use case need to be reinitialized"))
        }
    }

    /**
     * Emit a biometric validation success on the state subject
     *
     * @param state the validated state
     * @param useCase the use case holding the state subject
     */
    private fun emitBiometricSuccess(
        state: ValidateTransactionState,
        useCase: SecurPassValidationTransactionUseCase
    ) {
        // This cast holds because the only caller passes the VerifyPin state that was already
        // checked.
        state as ValidateTransactionState.VerifyPin
        Timber.i("Transaction validation #${state.transaction.id} completed (success)".addLogPrefix())
        useCase.stateSubject.onNext(
            ValidateTransactionState.Success(
                state.transaction
            )
        )
    }

    /**
     * Ask repository to validate transaction with the pin code given
     *
     * @param state the state holding to be sure the pin could be validate or not.
     * As the pin validation is the same for both scenario (the transaction is triggered via validation
     * started or as a notification) this check is need to works as two distinct flows on the same
     * use case
     * @param code the pin code to validate with
     *
     * @return a [Completable] indicating the success and error events during operation
     */
    private fun validatePin(state: ValidateTransactionState?, code: String): Completable {
        return if (state is ValidateTransactionState.VerifyPin) {
            // A no-transaction-found error also emits Invalid with DENIED before the error reaches
            // the caller. Any other error only propagates.
            validationRepository.validateTransactionWithCode(state.transaction.id, code)
                .doOnError { if (it is SecurPassNoTransactionFoundException) stateSubject.onNext(ValidateTransactionState.Invalid(state.transaction, SecurPassOperationState.DENIED)) }
                .doOnComplete { emitPinSuccess(this, state) }
        } else {
            Completable.error(IllegalStateException("validatePin: le use case doit être réinitialisé"))
        }
    }

    /**
     * Emit a PIN validation success on the state subject
     *
     * @param useCase the use case holding the state subject
     * @param state the state we have to check to notify succes
     */
    private fun emitPinSuccess(
        useCase: SecurPassValidationTransactionUseCase,
        state: ValidateTransactionState
    ) {
        // The cast holds because validatePin only calls this for a VerifyPin state.
        useCase.stateSubject.onNext(ValidateTransactionState.Success((state as ValidateTransactionState.VerifyPin).transaction))
    }

    override fun showPinCreation(displayDifferentPinError: Boolean) {
        // no-op
    }

    /**
     * Every code passes the local check, so the repository call alone decides whether the PIN is
     * right.
     */
    override fun isCodeAccepted(code: String): Boolean {
        return true
    }

    override fun submitCode(code: String): Completable {
        return validatePin(stateSubject.value, code)
            .doOnError {
                // A blocked error wipes the SecurPass state. The error still reaches the caller.
                if (it is SecurPassBlockedException) {
                    cleanStateHelper.clearSecurPassState()
                }
            }
    }

    /**
     * To call to validate transaction when biometric data was enough to enrol registered device
     * to securpass server
     *
     * @param cryptoObject the cryptographic data needed to validate enrolment in await
     *
     * @return a [Completable] indicating the success and error events during operation
     */
    fun biometricSuccess(cryptoObject: BiometricPrompt.CryptoObject): Completable {
        // A missing signature throws right away, outside the returned Completable.
        val signature = cryptoObject.signature ?: throw IllegalStateException("Signature should not be null")
        // The state is captured here, so the error handler uses this transaction even if the
        // subject changes later.
        val state = stateSubject.value
        return validateWithBiometric(state, signature)
            .doOnError {
                Timber.i("Error on usage validate biometric: error = ${it.message} / id transaction = ${state?.transaction?.id}".addLogPrefix())
                if (it is SecurPassBlockedException) {
                    state?.transaction?.keyringId?.run {
                        biometricSecurPassManager.deleteKeyringEntry(this)
                    }
                    cleanStateHelper.clearSecurPassState()
                }
            }
    }

    /**
     * To call to cancel transaction
     *
     * @param transactionId the transaction id to be deleted on server side via repository
     *
     * @return a [Completable] indicating the success and error events during operation
     */
    fun cancelTransaction(transactionId: String): Completable =
        validationRepository.cancelTransaction(transactionId)

    /**
     * To call to cancel transactions
     *
     * @param transactionsIds the transactions ids to be deleted on server side via repository
     *
     * @return a [Completable] indicating the success and error events during operation
     */
    fun cancelTransactions(transactionsIds: List<String>): Completable =
        transactionsIds.map { cancelTransaction(it) }.run {
            // concat runs the cancellations one after another and stops at the first error, so
            // later ids are not cancelled. An empty list completes at once.
            Completable.concat(this)
        }

    /**
     * Get the keyring id of the transaction being processed at the moment
     *
     * @return the keyring id, or null if there is no current transaction
     */
    fun getCurrentTransactionId(): String? =
        stateSubject.value?.transaction?.keyringId

    /**
     * Notify denial for transaction validation prevent it for be processed during next sdk call
     * from server
     *
     * @param transaction the transaction to be denied
     */
    @Suppress("unused")
    fun denyTransaction(transaction: SecurPassTransaction) {
        // A FINISHED transaction is reported as EXPIRED. Any other state is reported as DENIED.
        stateSubject.onNext(ValidateTransactionState.Invalid(
            transaction,
            if (transaction.state == SecurPassTransactionState.FINISHED) SecurPassOperationState.EXPIRED else SecurPassOperationState.DENIED))
    }

    /**
     * Start transaction validation (via pin) for a given transaction
     *
     * @param transaction the transaction data to show / emit
     *
     * @return an [Observable] emitting the validation states
     */
    fun startTransaction(transaction: SecurPassTransaction): Observable<ValidateTransactionState> {
        // The reset comes first so the VerifyPin state lands on the new subject that is returned.
        resetStateSubject()

        transactionTranslator.loadTransaction(transaction)
        // VerifyPin is emitted before the subject is returned; the replay still delivers it to the
        // subscriber.
        startPinVerification(transaction)

        return stateSubject
    }

    /**
     * Initialize transaction data to be known
     *
     * @param transaction the transaction data to show / emit
     *
     * @return an [Observable] emitting the validation states
     */
    fun initialiseTransaction(transaction: SecurPassTransaction): Observable<ValidateTransactionState> {
        resetStateSubject()

        transactionTranslator.loadTransaction(transaction)

        // Initialised is not accepted by submitCode or biometricSuccess. startPinVerification must
        // run before either can validate.
        stateSubject.onNext(
            ValidateTransactionState.Initialised(
                transaction = transaction,
                isBiometryOn = isBiometricEnabledFor(transaction.keyringId)
            )
        )

        return stateSubject
    }

    /**
     * To start pin verification
     *
     * @param transaction the transaction to show / emit once the process is done
     */
    fun startPinVerification(transaction: SecurPassTransaction) {
        validatedPin = null

        // isBiometryOn is true only when biometrics are available and a keyring entry exists for
        // this transaction's keyringId.
        stateSubject.onNext(
            ValidateTransactionState.VerifyPin(
                transaction = transaction,
                isBiometryOn = isBiometricEnabledFor(transaction.keyringId)
            )
        )
    }

}
