/*
 * Koin factory that builds SubscriptionPurchaseFolderRepository from the PurchaseFolderApi
 * resolved from the scope; the parameters holder is unused, so callers pass no injection
 * parameters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.bapi.services.purchaseFolder.PurchaseFolderApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPurchaseFolderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionPurchaseFolderRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionPurchaseFolderRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SubscriptionPurchaseFolderRepository(scope.get<PurchaseFolderApi>())
}
