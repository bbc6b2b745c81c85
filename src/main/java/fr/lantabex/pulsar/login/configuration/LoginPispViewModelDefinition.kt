/*
 * Koin factory for LoginPispViewModel that takes its dispatcher provider, use case and
 * securPassRepository from the scope and never reads call-time parameters.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp.LoginPispViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginPispViewModelDefinition : Function2<Scope, ParametersHolder, LoginPispViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LoginPispViewModel(
        dispatcherProvider = scope.get(),
        useCase = scope.get(),
        securPassRepository = scope.get()
    )
}
