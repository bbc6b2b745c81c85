/*
 * Koin definition function that creates a JacksonObjectMapper and hands it out only as
 * ObjectMapperWrapper.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.mapper.JacksonObjectMapper
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JacksonObjectMapperFactory : (Scope, ParametersHolder) -> ObjectMapperWrapper {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ObjectMapperWrapper {
        // Callers that request ObjectMapperWrapper receive this concrete implementation.
        return JacksonObjectMapper()
    }

}
