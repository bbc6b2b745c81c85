/*
 * Returns a new PinValidator with no dependencies, and since the scope and parameters are unused,
 * each invocation yields an independent instance.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinValidatorFactory : (Scope, ParametersHolder) -> PinValidator {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PinValidator =
        PinValidator()
}
