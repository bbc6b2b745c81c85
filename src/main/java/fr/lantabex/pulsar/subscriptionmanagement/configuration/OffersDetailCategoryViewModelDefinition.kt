/*
 * Builds an OffersDetailCategoryViewModel from five scope dependencies plus a view pager item that
 * the caller supplies as the first parameter.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail.OffersDetailCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersDetailCategoryViewModelDefinition :
    Function2<Scope, ParametersHolder, OffersDetailCategoryViewModel> {

    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): OffersDetailCategoryViewModel {
        // Destructuring reads the first parameter as a SubscriptionManagementViewPagerItem;
        // resolution fails if the caller passed none or a value of another type.
        val (item: SubscriptionManagementViewPagerItem) = holder

        return OffersDetailCategoryViewModel(
            dispatcherProvider = scope.get(),
            offersUseCase = scope.get(),
            deepLinkHandler = scope.get(),
            tagManager = scope.get(),
            pulsarConfiguration = scope.get(),
            subscriptionManagementViewPagerItem = item
        )
    }
}
