/*
 * Creates a CardVisaBenefitsPresenter for Koin from four services in the scope plus four values
 * the caller supplies at injection time.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsContract
import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardVisaBenefitsPresenterDefinition : Function2<Scope, ParametersHolder, CardVisaBenefitsContract.Presenter> {
    /**
     * Caller parameters map by position to benefitId, cardVisualCode, canUpgrade and isProspect.
     * The last argument, airshipProvider, comes from the scope and not from the parameters, so
     * only four values are expected.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardVisaBenefitsContract.Presenter =
            CardVisaBenefitsPresenter(
                    scheduler = p1.get(),
                    promoBenefitsProvider = p1.get(),
                    tagManager = p1.get(),
                    benefitId = p2.component1(),
                    cardVisualCode = p2.component2(),
                    canUpgrade = p2.component3(),
                    isProspect = p2.component4(),
                    airshipProvider = p1.get()
            )
}
