/*
 * Supplies a new AndroidBuildVersion to Koin; it needs no dependencies, so both the scope and the
 * parameters go unused.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidBuildVersionFactory : (Scope, ParametersHolder) -> AndroidBuildVersion {
    override fun invoke(scope: Scope, params: ParametersHolder): AndroidBuildVersion =
        AndroidBuildVersion()
}
