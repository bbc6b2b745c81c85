/*
 * Koin definition constructing a new WiseMapper on each invocation, with no scope lookups and no
 * use of parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.mapper.WiseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiseMapperDefinition : Function2<Scope, ParametersHolder, WiseMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WiseMapper = WiseMapper()
}
