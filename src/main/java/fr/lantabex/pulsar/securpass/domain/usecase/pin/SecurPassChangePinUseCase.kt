/*
 * Runs the change-PIN flow as a state machine held in a BehaviorSubject. submitCode dispatches on
 * the current state: it verifies the old PIN through the controller, then validates and confirms
 * the new one, then registers it. Each step emits the next state only when it completes, so a
 * failed step leaves the state unchanged. setState restarts the flow on a fresh subject.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.pin

import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.UpdateSecurPassCredentialController

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SecurPassChangePinUseCase(
    pinValidator: PinValidator,
    private val updateSecurPassCredentialController: UpdateSecurPassCredentialController
) : PinValidationUseCase(pinValidator = pinValidator) {

    val state: ChangePinState
        get() = checkNotNull(stateSubject.value)

    private var stateSubject =
        BehaviorSubject.createDefault<ChangePinState>(ChangePinState.VerifyCurrent)

    fun setState(changePinState: ChangePinState): Observable<ChangePinState> {
        validatedPin = null
        // Completes the old subject so its subscribers end; callers must subscribe to the returned
        // observable to keep receiving states.
        if (!stateSubject.hasComplete()) stateSubject.onComplete()
        stateSubject = BehaviorSubject.createDefault<ChangePinState>(changePinState)
        return stateSubject
    }

    fun verifyCurrentPin(code: String): Completable {
        return updateSecurPassCredentialController.validateUpdate(code)
            .doOnComplete { stateSubject.onNext(ChangePinState.PinCreation()) }
    }

    override fun showPinCreation(displayDifferentPinError: Boolean) {
        // Only a pending confirmation can go back to creation; the stored PIN is dropped so it
        // must be entered anew.
        if (stateSubject.value == ChangePinState.PinConfirmation) {
            validatedPin = null
            stateSubject.onNext(ChangePinState.PinCreation(displayDifferentPinError))
        }
    }

    override fun isCodeAccepted(code: String): Boolean {
        return state == ChangePinState.VerifyCurrent ||
                code == validatedPin
    }

    override fun submitCode(code: String): Completable {
        return when (stateSubject.value) {
            ChangePinState.VerifyCurrent -> {
                verifyCurrentPin(code)
            }

            is ChangePinState.PinCreation -> {
                validateNewPin(code)
                    .doOnComplete { stateSubject.onNext(ChangePinState.PinConfirmation) }
            }

            else -> {
                // Reached in PinConfirmation and also in Success: the code must match the
                // validated PIN before it is registered.
                confirmPin(code)
                    .andThen(updateSecurPassCredentialController.updatePin(code))
                    .doOnComplete { stateSubject.onNext(ChangePinState.Success) }
            }
        }
    }

}
