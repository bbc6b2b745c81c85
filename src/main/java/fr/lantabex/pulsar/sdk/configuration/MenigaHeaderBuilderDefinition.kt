/*
 * Koin definition wrapping the header builder registered under authenticatedBapiHeaderBuilder in a
 * MenigaHeaderBuilder; that qualified definition must exist too.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.datasource.MenigaHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MenigaHeaderBuilderDefinition: Scope.(ParametersHolder) -> HeaderBuilder = {
    MenigaHeaderBuilder(get<HeaderBuilder>(qualifier = authenticatedBapiHeaderBuilder))
}
