/*
 * Koin definition building a UserBapiRepository from four dependencies, userApi, eventApi,
 * configuration and hashComputer, each resolved by type from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserBapiRepositoryDefinition: Scope.(ParametersHolder) -> UserBapiRepository = {
    UserBapiRepository(
            userApi = get(),
            eventApi = get(),
            configuration = get(),
            hashComputer = get()
    )
}
