/*
 * Koin factory that builds the request-detail presenter: five collaborators are resolved by type
 * from the scope, and the sixth constructor argument is a String that the caller must supply as
 * the first injection parameter.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.MyRequestsDetailContract
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.MyRequestsDetailPresenter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyRequestsDetailPresenterDefinition : (Scope, ParametersHolder) -> MyRequestsDetailContract.Presenter {
    /**
     * The scope.get calls are positional arguments, so their order must follow the presenter
     * constructor; the String is read from index 0 of the holder, and resolving this presenter
     * with no parameters makes Koin throw.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ) = MyRequestsDetailPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<MyRequestsUseCase>(),
        scope.get<HomeLoanTimeLineHelper>(),
        scope.get<PulsarConfiguration>(),
        scope.get<DateManager>(),
        holder.elementAt<String>(0, String::class)
    )
}
