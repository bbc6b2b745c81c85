/*
 * Koin definition that wraps the Android context registered with Koin in an
 * AndroidResourceWrapper; resolving it fails if Koin started without androidContext.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidResourceWrapperDefinition : Function2<Scope, ParametersHolder, AndroidResourceWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidResourceWrapper =
        AndroidResourceWrapper(scope.androidContext())
}
