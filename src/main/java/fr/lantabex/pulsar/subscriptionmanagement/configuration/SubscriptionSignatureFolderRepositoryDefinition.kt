/*
 * Koin factory that builds SubscriptionSignatureFolderRepository from the SignatureFolderApi
 * resolved from the scope; the parameters holder is unused, so callers pass no injection
 * parameters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionSignatureFolderRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionSignatureFolderRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SubscriptionSignatureFolderRepository(scope.get<SignatureFolderApi>())
}
