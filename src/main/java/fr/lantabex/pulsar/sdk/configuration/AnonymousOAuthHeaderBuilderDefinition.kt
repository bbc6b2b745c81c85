/*
 * Koin definition resolving the provider qualified as anonymousBapiTokenProvider from the scope
 * and wrapping it in an OAuthHeaderBuilder.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.datasource.OAuthHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AnonymousOAuthHeaderBuilderDefinition: Scope.(ParametersHolder) -> HeaderBuilder = {
    OAuthHeaderBuilder(get(anonymousBapiTokenProvider))
}
