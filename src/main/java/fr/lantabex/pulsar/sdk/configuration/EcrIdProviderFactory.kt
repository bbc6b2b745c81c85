/*
 * Creates an EcrIdProvider wired to the Clocks instance resolved from the Koin scope, so its time
 * source comes from the container.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.utils.date.Clocks
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EcrIdProviderFactory : (Scope, ParametersHolder) -> EcrIdProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): EcrIdProvider =
        EcrIdProvider(scope.get<Clocks>())
}
