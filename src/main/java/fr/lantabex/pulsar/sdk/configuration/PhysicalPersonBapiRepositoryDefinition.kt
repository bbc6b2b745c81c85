/*
 * Koin definition creating a PhysicalPersonBapiRepository whose apiFacade argument is resolved by
 * type from the enclosing scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PhysicalPersonBapiRepositoryDefinition: Scope.(ParametersHolder) -> PhysicalPersonBapiRepository = {
    PhysicalPersonBapiRepository(
            apiFacade = get()
    )
}
