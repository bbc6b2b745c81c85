package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsContract
import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardVisaBenefitsPresenterDefinition : Function2<Scope, ParametersHolder, CardVisaBenefitsContract.Presenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardVisaBenefitsContract.Presenter =
            CardVisaBenefitsPresenter(
                    schedulerProvider = p1.get(),
                    promoBenefitsUseCase = p1.get(),
                    tagManager = p1.get(),
                    visaCardLinkedNameText = p2.component1(),
                    visaCardLinkedDateText = p2.component2(),
                    isVisaCardLinkedFlag = p2.component3(),
                    isSearchMerchantFlag = p2.component4(),
                    airshipProvider = p1.get()
            )
}
