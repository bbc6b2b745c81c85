/*
 * Koin factory that builds SubscriptionSignatureBookRepository from the SignatureBookApi resolved
 * from the scope; the parameters holder is unused, so callers pass no injection parameters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.bapi.services.signaturebook.SignatureBookApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureBookRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionSignatureBookRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionSignatureBookRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SubscriptionSignatureBookRepository(scope.get<SignatureBookApi>())
}
