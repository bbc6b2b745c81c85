/*
 * Builds a MultiRiskHomePromotionalOffersViewModel whose only scope dependency is the dispatcher
 * provider; the parameters holder is ignored, so callers need pass no parameters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.MultiRiskHomePromotionalOffersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MultiRiskHomePromotionalOffersViewModelDefinition :
    Function2<Scope, ParametersHolder, MultiRiskHomePromotionalOffersViewModel> {

    /**
     * The return type is inferred from the constructor call.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = MultiRiskHomePromotionalOffersViewModel(
        dispatcherProvider = scope.get(),
    )
}
