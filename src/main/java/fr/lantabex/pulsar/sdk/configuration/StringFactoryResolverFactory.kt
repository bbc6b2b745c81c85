/*
 * Creates a StringFactoryResolver from the Android context registered with Koin; androidContext()
 * fails if Koin was started without one.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.comparator.StringFactoryResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringFactoryResolverFactory : (Scope, ParametersHolder) -> StringFactoryResolver {
    override fun invoke(scope: Scope, params: ParametersHolder): StringFactoryResolver =
        StringFactoryResolver(scope.androidContext())
}
