/*
 * Builds the WeroRepository. It combines the European payment membership API, an object mapper
 * wrapper, the Wero crypto manager, a qualified String, the PulsarConfiguration and the Wero
 * service caller, all resolved from the Koin scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership.EPMApi
import fr.lantabex.pulsar.sdk.authentication.datasource.WeroServiceCaller
import fr.lantabex.pulsar.sdk.configuration.applicationName
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.repository.WeroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroRepositoryFactory : (Scope, ParametersHolder) -> WeroRepository {
    /**
     * The String is fetched with the applicationName qualifier because a lookup by String type
     * alone would be ambiguous. Only the definition registered under that qualifier is used, and
     * Koin throws if none exists.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        WeroRepository(
            factory.get<EPMApi>(),
            factory.get<ObjectMapperWrapper>(),
            factory.get<WeroCryptoManager>(),
            factory.get<String>(applicationName),
            factory.get<PulsarConfiguration>(),
            factory.get<WeroServiceCaller>()
        )
}
