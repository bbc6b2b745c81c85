/*
 * Base for PIN flows that set a new PIN in two passes. validateNewPin runs the validator and, only
 * on VALID, keeps the code in validatedPin. confirmPin later compares the second entry against it.
 * Subclasses drive the steps through submitCode and decide acceptance in isCodeAccepted.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.pin

import fr.lantabex.pulsar.securpass.domain.exceptions.DifferentPinsException
import fr.lantabex.pulsar.securpass.domain.exceptions.PinRulesException
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidationType
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator

import io.reactivex.rxjava3.core.Completable

abstract class PinValidationUseCase(private val pinValidator: PinValidator) {

    var validatedPin: String? = null

    abstract fun showPinCreation(displayDifferentPinError: Boolean)

    abstract fun isCodeAccepted(code: String): Boolean

    abstract fun submitCode(code: String): Completable

    protected fun confirmPin(code: String): Completable {
        // A null validatedPin never matches, so confirming before a successful validateNewPin
        // always fails with DifferentPinsException.
        return if (code == validatedPin) Completable.complete()
        else Completable.error(DifferentPinsException())
    }

    protected fun validateNewPin(code: String): Completable {
        val validationType = pinValidator.validate(code)
        return if (validationType == PinValidationType.VALID) {
            validatedPin = code
            Completable.complete()
        } else {
            Completable.error(PinRulesException(validationType))
        }
    }
}
