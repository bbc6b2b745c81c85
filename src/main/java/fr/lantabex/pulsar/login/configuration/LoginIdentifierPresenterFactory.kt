/*
 * Creates the login identifier presenter, resolving its five constructor dependencies from the
 * Koin scope by type.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierContract
import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginIdentifierPresenterFactory : (Scope, ParametersHolder) -> LoginIdentifierContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginIdentifierContract.Presenter {
        // The get calls carry no qualifiers, so each argument resolves to the default definition
        // of its inferred type.
        return LoginIdentifierPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
