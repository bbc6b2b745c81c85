/*
 * Koin definition creating a PersonBapiRepository whose personApi argument is resolved by type
 * from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.person.PersonBapiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PersonBapiRepositoryDefinition: Scope.(ParametersHolder) -> PersonBapiRepository = {
    PersonBapiRepository(personApi = get())
}
