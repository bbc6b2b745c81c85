/*
 * Builds a SubscriptionsMainViewModel for Koin by resolving eight dependencies from the calling
 * scope: dispatchers, configuration, the period manager, the subscriptions and account selection
 * use cases, promo data and tagging, and analytics tagging. The object is itself the factory
 * function, so it can be registered where Koin expects a definition.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.domain.usecase.CoachSubscriptionsUseCase
import fr.lantabex.pulsar.coach.ui.subscriptions.main.SubscriptionsMainViewModel
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionsMainViewModelProvider :
    (Scope, ParametersHolder) -> SubscriptionsMainViewModel {
    /**
     * Arguments follow the constructor's order, and the parameters holder is ignored, so a caller
     * cannot supply or override any dependency.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SubscriptionsMainViewModel(
            scope.get<DispatcherProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<PeriodManager>(),
            scope.get<CoachSubscriptionsUseCase>(),
            scope.get<AccountSelectionUseCase>(),
            scope.get<PromoUseCase>(),
            scope.get<PromoTagManager>(),
            scope.get<TagManager>()
        )
}
