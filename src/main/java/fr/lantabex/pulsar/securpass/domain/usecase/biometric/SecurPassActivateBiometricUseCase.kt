package fr.lantabex.pulsar.securpass.domain.usecase.biometric

import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinValidationUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.UpdateSecurPassCredentialController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SecurPassActivateBiometricUseCase(
    pinValidator: PinValidator,
    private val biometricSecurpassManager: BiometricSecurPassManager,
    private val updateSecurPassCredentialController: UpdateSecurPassCredentialController
) : PinValidationUseCase(pinValidator) {

    /**
     * Starts at VerifyPin. switchState replaces this subject, so observers from an earlier call
     * keep the old one.
     */
    private var stateSubject: BehaviorSubject<ActivateBiometricState> =
        BehaviorSubject.createDefault(ActivateBiometricState.VerifyPin)

    /**
     * Enrolls the biometric public key, then emits [ActivateBiometricState.Success].
     * @param publicKey the public key
     */
    fun activate(publicKey: ByteArray?): Completable = updateSecurPassCredentialController.enrollPublicKey(publicKey)
        .doOnComplete { emitSuccess() }

    /**
     * Restarts the activation process from the given state.
     * @param updateBiometricState the state to start from
     * @return the states of the process, or an error if biometric is not available
     */
    fun switchState(updateBiometricState: ActivateBiometricState): Observable<ActivateBiometricState> {
        // Checked before anything is reset, so an unavailable device leaves the validated PIN and
        // the current subject untouched.
        if (!biometricSecurpassManager.isBiometricAvailable()) {
            return Observable.error(IllegalStateException("Biometric is not available"))
        }

        validatedPin = null
        // Earlier observers are completed here unless it has already completed.
        if (!stateSubject.hasComplete()) {
            stateSubject.onComplete()
        }

        // The new subject replays the given state to its first subscriber.
        return BehaviorSubject.createDefault(updateBiometricState).apply {
            stateSubject = this
        }
    }

    /**
     * Any code is accepted at this step; the real check is validateUpdate in submitCode.
     */
    override fun isCodeAccepted(code: String): Boolean = true

    override fun showPinCreation(displayDifferentPinError: Boolean) {
    }

    override fun submitCode(code: String): Completable =
        updateSecurPassCredentialController.validateUpdate(code).doOnComplete {
            // Emitted only after validation completes; transactionRef becomes the keyringId.
            emitBiometricCreation()
        }

    private fun emitSuccess() {
        // Goes to whichever subject switchState installed last.
        stateSubject.onNext(ActivateBiometricState.Success)
    }

    private fun emitBiometricCreation() {
        stateSubject.onNext(
            ActivateBiometricState.BiometricCreation(updateSecurPassCredentialController.transactionRef)
        )
    }
}
