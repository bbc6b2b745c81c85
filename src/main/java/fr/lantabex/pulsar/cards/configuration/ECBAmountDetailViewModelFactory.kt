/*
 * Builds the e-card amount-detail view model from a DispatcherProvider, CardDataProvider and
 * TagManager resolved from the Koin scope; caller parameters are ignored.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.ecb.amountdetail.ECBAmountDetailViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ECBAmountDetailViewModelFactory : (Scope, ParametersHolder) -> ECBAmountDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECBAmountDetailViewModel {
        // Arguments are positional and follow the view model's constructor order.
        return ECBAmountDetailViewModel(
            scope.get<DispatcherProvider>(),
            scope.get<CardDataProvider>(),
            scope.get<TagManager>()
        )
    }
}
