/*
 * Builds a LegalPresenter for Koin, resolving each of its three constructor dependencies from the
 * supplied scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.home.legal.LegalContract
import fr.lantabex.pulsar.login.ui.home.legal.LegalPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [LegalPresenter]
 *
 */
internal object LegalPresenterFactory : (Scope, ParametersHolder) -> LegalContract.Presenter {
    /**
     * Nothing is read from parameters; each scope.get() is typed by the constructor parameter it
     * fills, and resolution fails if that type is undefined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegalContract.Presenter = LegalPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
