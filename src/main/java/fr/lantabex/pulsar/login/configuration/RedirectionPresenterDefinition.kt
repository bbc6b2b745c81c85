/*
 * Provides the professional-redirection presenter to Koin, built from only the scheduler provider
 * and the configuration resolved from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.professionalredirection.RedirectionContract
import fr.lantabex.pulsar.login.ui.login.professionalredirection.RedirectionPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedirectionPresenterDefinition : (Scope, ParametersHolder) -> RedirectionContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RedirectionContract.Presenter {
        // A new presenter is constructed per invoke, and a missing definition for either type
        // makes Koin throw first.
        return RedirectionPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>()
        )
    }
}
