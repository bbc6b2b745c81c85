/*
 * Koin definition function that builds a UserMapper from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.mapper.UserMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserMapperFactory : (Scope, ParametersHolder) -> UserMapper {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserMapper {
        // The configuration and hash computer are resolved by parameter type.
        return UserMapper(
            pulsarConf = scope.get(),
            hashComputer = scope.get()
        )
    }

}
