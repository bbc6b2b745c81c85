/*
 * Koin definition function that binds the LifecycleProvider type to a new
 * ApplicationLifecycleProvider.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.lifecycle.ApplicationLifecycleProvider
import fr.lantabex.pulsar.sdk.utils.lifecycle.LifecycleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifecycleProviderFactory : (Scope, ParametersHolder) -> LifecycleProvider {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LifecycleProvider {
        // The return type is the interface, so callers see only LifecycleProvider.
        return ApplicationLifecycleProvider()
    }

}
