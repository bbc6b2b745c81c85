/*
 * Creates the secondary-identifier login presenter from three dependencies looked up in the Koin
 * scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.secondaryid.LoginSecondaryIdentifierContract
import fr.lantabex.pulsar.login.ui.login.secondaryid.LoginSecondaryIdentifierPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object implements the plain (Scope, ParametersHolder) function type, so it can be passed
 * wherever a Koin definition lambda of that shape is expected.
 */
internal object LoginSecondaryIdentifierPresenterFactory : (Scope, ParametersHolder) -> LoginSecondaryIdentifierContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginSecondaryIdentifierContract.Presenter {
        return LoginSecondaryIdentifierPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
