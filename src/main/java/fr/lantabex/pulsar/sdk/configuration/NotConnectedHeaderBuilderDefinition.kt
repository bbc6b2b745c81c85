/*
 * Koin definition that supplies a NotConnectedHeaderBuilder, built with no arguments and needing
 * nothing from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.ria.NotConnectedHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotConnectedHeaderBuilderDefinition: Scope.(ParametersHolder) -> HeaderBuilder = {
    NotConnectedHeaderBuilder()
}
