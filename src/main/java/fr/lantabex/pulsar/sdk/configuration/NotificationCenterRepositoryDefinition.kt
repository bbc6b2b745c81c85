/*
 * Koin definition creating a NotificationCenterRepository whose only dependency, api, is resolved
 * by type from the enclosing scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationCenterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationCenterRepositoryDefinition: Scope.(ParametersHolder) -> NotificationCenterRepository = {
    NotificationCenterRepository(
        api = get()
    )
}
