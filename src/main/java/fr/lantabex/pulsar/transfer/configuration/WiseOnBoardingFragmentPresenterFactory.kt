/*
 * Supplies Koin with the presenter for WiseOnBoardingFragmentContract, built from a
 * SchedulerProvider, a UserDisplayFeaturesDao and a TagManager.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.ui.wise.onboarding.WiseOnBoardingFragmentContract
import fr.lantabex.pulsar.transfer.ui.wise.onboarding.WiseOnBoardingFragmentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiseOnBoardingFragmentPresenterFactory : (Scope, ParametersHolder) -> WiseOnBoardingFragmentContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): WiseOnBoardingFragmentContract.Presenter {
        // This presenter reaches the SDK's UserDisplayFeaturesDao directly, with no transfer use
        // case in between. The three arguments follow the constructor's positional order.
        return WiseOnBoardingFragmentPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<TagManager>()
        )
    }
}
