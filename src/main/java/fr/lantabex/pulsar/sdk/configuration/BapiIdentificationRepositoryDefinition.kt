/*
 * Koin definition that builds BapiIdentificationRepository from the user API and identification
 * DAO, both resolved by type from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.user.BapiIdentificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BapiIdentificationRepositoryDefinition: Scope.(ParametersHolder) -> BapiIdentificationRepository = {
    BapiIdentificationRepository(
        userApi = get(),
        userIdentificationDao = get()
    )
}
