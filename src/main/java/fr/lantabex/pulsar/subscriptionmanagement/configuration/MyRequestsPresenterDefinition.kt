/*
 * Koin factory for the my-requests presenter: five collaborators are resolved from the scope, and
 * two values come from the caller's injection parameters, a String at index 0 and a Boolean at
 * index 1.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsContract
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsPresenter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyRequestsPresenterDefinition : (Scope, ParametersHolder) -> MyRequestsContract.Presenter {
    /**
     * Parameters are read by index, so callers must pass them in this order, String then Boolean;
     * passing fewer than two makes resolution fail, and the scope.get arguments must keep the
     * presenter constructor's order.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ) = MyRequestsPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<MyRequestsUseCase>(),
        scope.get<HomeLoanTimeLineHelper>(),
        scope.get<PulsarConfiguration>(),
        scope.get<TagManager>(),
        holder.elementAt<String>(0, String::class),
        holder.elementAt<Boolean>(1, Boolean::class)
    )
}
