/*
 * Creates the password-input presenter, resolving its four constructor arguments from the Koin
 * scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.password.InputPasswordPresenter
import fr.lantabex.pulsar.login.ui.login.password.LoginPasswordContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InputPasswordPresenterFactory : (Scope, ParametersHolder) -> LoginPasswordContract.Presenter {
    /**
     * Each scope.get() infers its type from the matching constructor parameter. If the scope has
     * no definition for a type, Koin throws here and no presenter is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginPasswordContract.Presenter {
        return InputPasswordPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
