/*
 * Builds the SecurPassValidationTransactionUseCase from the validation repository, the biometric
 * manager, the PIN validator, the transaction translator and the clean-state helper, all resolved
 * by type from the calling scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidationTransactionUseCaseFactory : (Scope, ParametersHolder) -> SecurPassValidationTransactionUseCase {

    /**
     * The BiometricSecurPassManager and PinValidator come from the same definitions that
     * ActivateBiometricUseCaseFactory resolves, so whether the two use cases share those instances
     * depends on how the definitions are registered.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder,
    ) = SecurPassValidationTransactionUseCase(
        scope.get<SecurPassValidationRepository>(),
        scope.get<BiometricSecurPassManager>(),
        scope.get<PinValidator>(),
        scope.get<SecurPassTransactionTranslator>(),
        scope.get<SecurPassCleanStateHelper>(),
        scope.get<BiometricSecurPassManager>(),
    )
}
