/*
 * Creates the EMV login presenter from three dependencies taken from the Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.emv.LoginEmvContract
import fr.lantabex.pulsar.login.ui.login.emv.LoginEmvPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginEmvPresenterFactory : (Scope, ParametersHolder) -> LoginEmvContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginEmvContract.Presenter {
        // Dependencies are resolved by type in constructor order, so changing a parameter's type
        // means that type must also be defined in the scope.
        return LoginEmvPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
