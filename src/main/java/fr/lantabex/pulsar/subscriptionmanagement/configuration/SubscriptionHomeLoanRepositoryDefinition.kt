/*
 * Koin factory that builds SubscriptionHomeLoanRepository from the HomeLoanApi resolved from the
 * scope; it reads no injection parameters and passes the API straight to the constructor.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.bapi.services.homeloan.HomeLoanApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionHomeLoanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionHomeLoanRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionHomeLoanRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SubscriptionHomeLoanRepository(scope.get<HomeLoanApi>())
}
