/*
 * Creates the SecurPass home presenter for Koin from five dependencies resolved in the scope,
 * returning it as SecurPassHomeContract.Presenter rather than the concrete class.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.home.SecurPassHomeContract
import fr.lantabex.pulsar.securpass.ui.home.SecurPassHomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomePresenterFactory : (Scope, ParametersHolder) -> SecurPassHomeContract.Presenter {
    /**
     * No injection parameters are read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassHomeContract.Presenter =
            SecurPassHomePresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
