/*
 * Builds the mock settings presenter from a scheduler and an Android Context, both resolved from
 * the Koin scope; the parameters holder is not read, and each call yields a new presenter.
 */
package fr.lantabex.pulsar.securpass.configuration

import android.content.Context
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.ui.mocksettings.MockSettingsContract
import fr.lantabex.pulsar.securpass.ui.mocksettings.MockSettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MockSettingsPresenterFactory : Function2<Scope, ParametersHolder, MockSettingsContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MockSettingsPresenter(
            scheduler = scope.get<SchedulerProvider>(),
            context = scope.get<Context>()
        )
}
