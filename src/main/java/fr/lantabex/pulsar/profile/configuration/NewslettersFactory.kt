/*
 * Wires the newsletters presenter, which has the most collaborators of these factories: a
 * SecurPassRepository, scheduling, configuration, the profile use case, analytics tagging and a
 * NotificationController. The object keeps no state, so one instance serves every request.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.newsletters.NewslettersContract
import fr.lantabex.pulsar.profile.ui.newsletters.NewslettersPresenter
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [NewslettersContract.Presenter]
 *
 */
internal object NewslettersFactory : (Scope, ParametersHolder) -> NewslettersContract.Presenter {

    /**
     * Lookups run in argument order, so if a binding is absent, Koin fails at that type before the
     * later ones are resolved. Runtime parameters in parametersHolder are discarded.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewslettersContract.Presenter =
        NewslettersPresenter(
            scope.get<SecurPassRepository>(),
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<ProfileUseCase>(),
            scope.get<TagManager>(),
            scope.get<NotificationController>()
        )

}
