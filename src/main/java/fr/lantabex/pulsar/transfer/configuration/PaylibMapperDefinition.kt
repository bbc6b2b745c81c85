/*
 * Koin definition whose every invocation constructs a fresh PaylibMapper with no dependencies,
 * ignoring any parameters passed at resolution.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.mapper.PaylibMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaylibMapperDefinition : Function2<Scope, ParametersHolder, PaylibMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaylibMapper = PaylibMapper()
}
