/*
 * Builds a TealiumWrapper from three scope lookups, the Application, the PulsarConfiguration and
 * the RandomManager, passed positionally in that constructor order.
 */
package fr.lantabex.pulsar.sdk.configuration

import android.app.Application
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TealiumWrapperFactory : (Scope, ParametersHolder) -> TealiumWrapper {
    override fun invoke(scope: Scope, params: ParametersHolder): TealiumWrapper =
        TealiumWrapper(scope.get<Application>(), scope.get<PulsarConfiguration>(), scope.get<RandomManager>())
}
