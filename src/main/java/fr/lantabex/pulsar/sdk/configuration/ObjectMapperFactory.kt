/*
 * Koin definition function that returns the Jackson ObjectMapper made by the shared
 * createObjectMapper helper, so its settings are defined there.
 */
package fr.lantabex.pulsar.sdk.configuration

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.createObjectMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObjectMapperFactory : (Scope, ParametersHolder) -> ObjectMapper {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ObjectMapper {
        return createObjectMapper()
    }

}
