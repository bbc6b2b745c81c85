/*
 * Builds a SecurPassActivateBiometricUseCase for Koin by resolving its three collaborators from
 * the calling scope, and ignores the parameter holder, so any parameters passed at injection time
 * have no effect.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.SecurPassActivateBiometricUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.UpdateSecurPassCredentialController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivateBiometricUseCaseFactory : (Scope, ParametersHolder) -> SecurPassActivateBiometricUseCase {

    /**
     * Each scope.get resolves by type, so if any of the three types has no registered definition,
     * the call fails when the use case is first requested.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder,
    ) = SecurPassActivateBiometricUseCase(
        scope.get<PinValidator>(),
        scope.get<BiometricSecurPassManager>(),
        scope.get<UpdateSecurPassCredentialController>(),
    )
}
