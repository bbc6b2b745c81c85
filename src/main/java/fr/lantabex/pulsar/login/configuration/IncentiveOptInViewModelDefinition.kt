/*
 * Koin definition that builds an IncentiveOptInViewModel, taking all four of its dependencies from
 * the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin.IncentiveOptInViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IncentiveOptInViewModelDefinition : Function2<Scope, ParametersHolder, IncentiveOptInViewModel> {
    /**
     * Each scope.get() resolves by the constructor parameter's type, so a missing declaration
     * makes Koin fail here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = IncentiveOptInViewModel(
        dispatcherProvider = scope.get(),
        onBoarding = scope.get(),
        dateManager = scope.get(),
        androidUserPreferencesWrapper = scope.get()
    )
}
