package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumTagManager
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumTagProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TealiumTagManagerDefinition : (Scope, ParametersHolder) -> TealiumTagManager {

    /**
     * Builds a new TealiumTagProvider per invocation rather than resolving one; the ninth argument
     * is looked up under the platformName qualifier.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = TealiumTagManager(
        scope.get(),
        TealiumTagProvider(
            scope.get(),
            scope.get()
        ),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(platformName),
        scope.androidContext().getString(R.string.I1)
    )
}
