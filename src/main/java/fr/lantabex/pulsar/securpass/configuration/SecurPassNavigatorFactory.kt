/*
 * Creates a SecurPassNavigator bound to the Context held by the Koin scope, and it ignores the
 * parameter holder and needs no other dependency.
 */
package fr.lantabex.pulsar.securpass.configuration

import android.content.Context
import fr.lantabex.pulsar.securpass.ui.SecurPassNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassNavigatorFactory : (Scope, ParametersHolder) -> SecurPassNavigator {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SecurPassNavigator =
        SecurPassNavigator(scope.get<Context>())
}
