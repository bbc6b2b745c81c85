/*
 * Registers JsonLoader in the root scope with SINGLE mode, giving it the Android context.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.JsonLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonLoaderProvider : RootScopeProvider<JsonLoader>(SINGLE) {
    /**
     * androidContext() only works if a context was registered when Koin was started; otherwise
     * resolution throws.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> JsonLoader = {
        JsonLoader(
            androidContext()
        )
    }
}
