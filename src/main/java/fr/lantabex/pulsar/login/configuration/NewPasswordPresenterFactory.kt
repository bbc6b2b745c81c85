/*
 * Creates the new-password presenter from three scope dependencies. It is exposed under the same
 * contract type as the password-input presenter.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.password.LoginPasswordContract
import fr.lantabex.pulsar.login.ui.login.password.NewPasswordPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewPasswordPresenterFactory : (Scope, ParametersHolder) -> LoginPasswordContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginPasswordContract.Presenter {
        // The return type is the shared interface, which hides which of the two password
        // implementations a screen receives.
        return NewPasswordPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
