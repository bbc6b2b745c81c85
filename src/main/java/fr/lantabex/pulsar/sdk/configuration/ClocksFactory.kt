/*
 * Koin definition function that creates a new Clocks on each call and ignores the scope and
 * parameters.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.utils.date.Clocks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClocksFactory : (Scope, ParametersHolder) -> Clocks {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Clocks {
        return Clocks()
    }

}
