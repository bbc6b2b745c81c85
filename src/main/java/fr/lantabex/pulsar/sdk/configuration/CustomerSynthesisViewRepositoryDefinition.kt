/*
 * Koin definition creating a CustomerSynthesisViewRepository whose only dependency, api, is
 * resolved by type from the enclosing scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisViewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CustomerSynthesisViewRepositoryDefinition: Scope.(ParametersHolder) -> CustomerSynthesisViewRepository = {
    CustomerSynthesisViewRepository(
        api = get()
    )
}
