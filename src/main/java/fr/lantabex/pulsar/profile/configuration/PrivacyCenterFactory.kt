/*
 * Produces the privacy center presenter, resolving the scheduler, configuration, profile use case
 * and tag manager from whichever Koin scope invokes it.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.privacycenter.PrivacyCenterContract
import fr.lantabex.pulsar.profile.ui.privacycenter.PrivacyCenterPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [PrivacyCenterContract.Presenter]
 *
 */
internal object PrivacyCenterFactory : (Scope, ParametersHolder) -> PrivacyCenterContract.Presenter {

    /**
     * A new presenter is built on every call. Whether its dependencies are shared instances
     * depends on how each type is bound in the scope, not on this code.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PrivacyCenterContract.Presenter =
        PrivacyCenterPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<ProfileUseCase>(),
            scope.get<TagManager>()
        )

}
