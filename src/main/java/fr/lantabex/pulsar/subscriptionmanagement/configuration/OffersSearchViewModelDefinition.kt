/*
 * Builds an OffersSearchViewModel from four scope dependencies plus a caller-supplied view pager
 * item, like OffersDetailCategoryViewModelDefinition but without a configuration.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search.OffersSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersSearchViewModelDefinition : Function2<Scope, ParametersHolder, OffersSearchViewModel> {

    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): OffersSearchViewModel {
        // The item must be the first parameter and a SubscriptionManagementViewPagerItem, or
        // resolution fails here before the view model exists.
        val (item: SubscriptionManagementViewPagerItem) = holder

        return OffersSearchViewModel(
            dispatcherProvider = scope.get(),
            offersUseCase = scope.get(),
            deepLinkHandler = scope.get(),
            tagManager = scope.get(),
            subscriptionManagementViewPagerItem = item
        )
    }
}
