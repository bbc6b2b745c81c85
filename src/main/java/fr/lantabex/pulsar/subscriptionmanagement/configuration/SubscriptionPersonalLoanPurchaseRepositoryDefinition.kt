/*
 * Koin factory that builds SubscriptionPersonalLoanPurchaseRepository around the
 * PersonalLoanPurchaseApi resolved from the scope, ignoring the parameters holder.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase.PersonalLoanPurchaseApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPersonalLoanPurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionPersonalLoanPurchaseRepositoryDefinition :
    (Scope, ParametersHolder) -> SubscriptionPersonalLoanPurchaseRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SubscriptionPersonalLoanPurchaseRepository {
        // scope.get throws if no PersonalLoanPurchaseApi definition is loaded, so this repository
        // can only be resolved once the module declaring that API is present.
        return SubscriptionPersonalLoanPurchaseRepository(scope.get<PersonalLoanPurchaseApi>())
    }
}
