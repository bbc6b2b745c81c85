/*
 * Builds an OnBoardingBiometryPresenter for Koin, mixing four dependencies resolved from the scope
 * with one Boolean the caller supplies when asking for the presenter.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.onboarding.biometry.OnBoardingBiometryContract
import fr.lantabex.pulsar.login.ui.onboarding.biometry.OnBoardingBiometryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [OnBoardingBiometryPresenter]
 *
 */
internal object OnBoardingBiometryPresenterFactory : (Scope, ParametersHolder) -> OnBoardingBiometryContract.Presenter {
    /**
     * Unlike the other arguments, the last is read from the parameters holder at index 0 as a
     * Boolean, so whoever requests this presenter must pass that Boolean as the first parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnBoardingBiometryContract.Presenter =
        OnBoardingBiometryPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            parameters.elementAt<Boolean>(0, Boolean::class)
        )
}
