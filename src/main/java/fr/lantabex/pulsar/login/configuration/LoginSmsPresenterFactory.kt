/*
 * Creates the SMS login presenter from two dependencies resolved out of the Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.sms.LoginSmsContract
import fr.lantabex.pulsar.login.ui.login.sms.LoginSmsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginSmsPresenterFactory : (Scope, ParametersHolder) -> LoginSmsContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginSmsContract.Presenter {
        // Both get calls are resolved each time invoke runs, not when the object is first loaded.
        return LoginSmsPresenter(
            scope.get(),
            scope.get()
        )
    }
}
