/*
 * Builds an AirshipScreenRecorder around the AirshipScreenProvider resolved from the same Koin
 * scope, and ignores any parameters passed at resolution time.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenProvider
import fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenRecorder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being a function of (Scope, ParametersHolder), the object can be passed where Koin expects a
 * definition lambda.
 */
internal object AirshipScreenRecorderFactory : (Scope, ParametersHolder) -> AirshipScreenRecorder {
    override fun invoke(scope: Scope, params: ParametersHolder): AirshipScreenRecorder =
        AirshipScreenRecorder(scope.get<AirshipScreenProvider>())
}
