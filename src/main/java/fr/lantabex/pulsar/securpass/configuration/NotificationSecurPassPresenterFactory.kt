/*
 * Builds a new notification presenter by combining scoped services with a Boolean flag that the
 * caller must supply as a parameter. The flag is forwarded unchanged, between the onboarding
 * service and the tag manager.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.ui.notification.NotificationSecurPassContract
import fr.lantabex.pulsar.securpass.ui.notification.NotificationSecurPassPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSecurPassPresenterFactory :
    (Scope, ParametersHolder) -> NotificationSecurPassContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): NotificationSecurPassContract.Presenter {
        // The flag is the first injection parameter, destructured and cast to Boolean. If it is
        // absent or not a Boolean, the presenter cannot be built.
        val (flag: Boolean) = it
        return NotificationSecurPassPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<NotificationController>(),
            viewModel.get<OnBoardingSecurPass>(),
            flag,
            viewModel.get<TagManager>()
        )
    }
}
