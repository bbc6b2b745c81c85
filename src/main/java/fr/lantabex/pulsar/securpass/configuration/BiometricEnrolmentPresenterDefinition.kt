/*
 * Lets Koin build the biometric enrolment presenter: the object is itself a (Scope,
 * ParametersHolder) function, and each call resolves all four dependencies from the scope and
 * ignores any parameters.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.biometric.enrolment.BiometricEnrolmentContract
import fr.lantabex.pulsar.securpass.ui.biometric.enrolment.BiometricEnrolmentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injector for [BiometricEnrolmentPresenter].
 */
internal class BiometricEnrolmentPresenterDefinition private constructor() : (Scope, ParametersHolder) -> BiometricEnrolmentContract.Presenter {

    /**
     * Built lazily on first access and reused afterwards; the private constructor makes this the
     * only way to get the definition.
     */
    companion object {
        /**
         * [BiometricEnrolmentPresenterDefinition] singleton.
         */
        val instance: BiometricEnrolmentPresenterDefinition by lazy { BiometricEnrolmentPresenterDefinition() }
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): BiometricEnrolmentContract.Presenter =
            BiometricEnrolmentPresenter(
                    scheduler = scope.get(),
                    biometricManager = scope.get(),
                    securPassEnrolmentUseCase = scope.get(),
                    tagManager = scope.get())
}
