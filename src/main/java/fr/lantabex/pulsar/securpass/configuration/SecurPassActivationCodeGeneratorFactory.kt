/*
 * Creates a SecurPassActivationCodeGenerator for Koin, wiring in the ActivationCodeTypeProvider
 * resolved from the scope and ignoring the call parameters.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.data.sdk.ActivationCodeTypeProvider
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassActivationCodeGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassActivationCodeGeneratorFactory :
    Function2<Scope, ParametersHolder, SecurPassActivationCodeGenerator> {

    /**
     * An ActivationCodeTypeProvider must already be bound in the same scope, or resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassActivationCodeGenerator =
        SecurPassActivationCodeGenerator(scope.get<ActivationCodeTypeProvider>())
}
