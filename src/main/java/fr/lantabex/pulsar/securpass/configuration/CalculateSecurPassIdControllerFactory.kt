/*
 * Builds a CalculateSecurPassIdController for Koin by resolving the ICcmidTerminalService from the
 * current scope; the parameters passed at injection time are ignored.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.data.sdk.CalculateSecurPassIdController
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateSecurPassIdControllerFactory :
    Function2<Scope, ParametersHolder, CalculateSecurPassIdController> {

    /**
     * Resolution throws if no ICcmidTerminalService is bound in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalculateSecurPassIdController =
        CalculateSecurPassIdController(scope.get<ICcmidTerminalService>())
}
