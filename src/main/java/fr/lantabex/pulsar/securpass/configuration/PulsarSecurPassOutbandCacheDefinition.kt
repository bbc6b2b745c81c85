/*
 * Koin definition that constructs a new PulsarSecurPassOutbandCache on each call and reads nothing
 * from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.validation.outband.cache.PulsarSecurPassOutbandCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [PulsarSecurPassOutbandCache]
 */
internal class PulsarSecurPassOutbandCacheDefinition :
    Function2<Scope, ParametersHolder, PulsarSecurPassOutbandCache> {

    companion object {
        val instance = PulsarSecurPassOutbandCacheDefinition()
    }

    /**
     * Whether callers share one cache depends on how the module registers this function: as a
     * single it is built once, and as a factory each request gets its own instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PulsarSecurPassOutbandCache {
        return PulsarSecurPassOutbandCache()
    }
}
