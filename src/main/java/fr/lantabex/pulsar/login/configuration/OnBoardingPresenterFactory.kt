/*
 * Supplies Koin with a function that builds an OnBoardingPresenter from three dependencies found
 * in the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingContract
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [OnBoardingPresenter]
 *
 */
internal object OnBoardingPresenterFactory : (Scope, ParametersHolder) -> OnBoardingContract.Presenter {
    /**
     * The parameters holder is unused; each scope.get() resolves the type declared at its position
     * in the OnBoardingPresenter constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnBoardingContract.Presenter =
        OnBoardingPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
