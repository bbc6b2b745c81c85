package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories.OffersCategoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersCategoriesViewModelDefinition :
    Function2<Scope, ParametersHolder, OffersCategoriesViewModel> {

    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): OffersCategoriesViewModel {
        // The caller must pass a SubscriptionManagementViewPagerItem as the first Koin parameter,
        // or this destructuring fails when the view model is resolved. The item is injected as
        // viewPagerItem.
        val (item: SubscriptionManagementViewPagerItem) = holder

        return OffersCategoriesViewModel(
            dispatcherProvider = scope.get(),
            offersUseCase = scope.get(),
            viewPagerItem = item,
            promoUseCase = scope.get(),
            configuration = scope.get(),
        )
    }
}
