/*
 * Koin factory that assembles an OffersRepository from the offers RIA and CMS API services plus
 * the PulsarConfiguration, all resolved from the scope; no injection parameters are read.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.ria.services.OffersCmsApi
import fr.lantabex.pulsar.comm.ria.services.OffersRiaApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.repository.OffersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersRepositoryDefinition : (Scope, ParametersHolder) -> OffersRepository {
    /**
     * Each scope.get throws if its type has no definition in a loaded module, so both API services
     * must be registered before this repository is resolved.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = OffersRepository(scope.get<OffersRiaApi>(), scope.get<OffersCmsApi>(), scope.get<PulsarConfiguration>())
}
