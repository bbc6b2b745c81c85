/*
 * Creates a new ActivationCodeTypeProvider with no dependencies and ignores both the scope and the
 * parameters, so how the definition is registered decides whether the instance is shared.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.data.sdk.ActivationCodeTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivationCodeTypeProviderFactory : (Scope, ParametersHolder) -> ActivationCodeTypeProvider {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        ActivationCodeTypeProvider()
}
