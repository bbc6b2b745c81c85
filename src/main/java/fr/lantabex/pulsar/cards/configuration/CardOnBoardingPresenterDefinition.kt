/*
 * Tells Koin how to build the onboarding presenter, which is a CardOnBoardingPresenter given only
 * the scheduler from the scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.onboarding.CardOnBoardingContract
import fr.lantabex.pulsar.cards.ui.onboarding.CardOnBoardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardOnBoardingPresenterDefinition : Function2<Scope, ParametersHolder, CardOnBoardingContract.Presenter> {
    /**
     * Injection parameters are ignored, so any values the caller passes have no effect.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardOnBoardingContract.Presenter =
            CardOnBoardingPresenter(
                    scheduler = p1.get()
            )
}
