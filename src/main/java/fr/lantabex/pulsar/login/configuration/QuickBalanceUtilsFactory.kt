/*
 * Builds a QuickBalanceUtils for Koin with no dependencies; the scope and parameters only fit the
 * definition signature and are ignored.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.quickbalance.QuickBalanceUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickBalanceUtilsFactory : (Scope, ParametersHolder) -> QuickBalanceUtils {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QuickBalanceUtils {
        return QuickBalanceUtils()
    }
}
