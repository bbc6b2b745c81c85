/*
 * Creates the SecurPassApplicationCallback around the SecurPassOutbandController resolved from the
 * scope, so building the callback also builds that controller and everything it depends on.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController
import fr.lantabex.pulsar.securpass.ui.lifecycle.SecurPassApplicationCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassApplicationCallbackFactory : (Scope, ParametersHolder) -> SecurPassApplicationCallback {

    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder,
    ): SecurPassApplicationCallback = SecurPassApplicationCallback(
        scope.get<SecurPassOutbandController>(),
    )
}
