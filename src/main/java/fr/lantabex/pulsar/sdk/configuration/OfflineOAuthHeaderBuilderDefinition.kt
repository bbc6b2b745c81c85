/*
 * Koin definition wrapping the provider under offlineBapiTokenProvider in an OAuthHeaderBuilder;
 * only the qualifier differs from the anonymous one.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.datasource.OAuthHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OfflineOAuthHeaderBuilderDefinition: Scope.(ParametersHolder) -> HeaderBuilder = {
    OAuthHeaderBuilder(get(offlineBapiTokenProvider))
}
