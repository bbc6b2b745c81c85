/*
 * Builds the CardManagePresenter for Koin by looking up each of its ten collaborators in the
 * scope, using the type of each named constructor argument.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.CardManageContract
import fr.lantabex.pulsar.cards.ui.manage.CardManagePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardManagePresenterDefinition : Function2<Scope, ParametersHolder, CardManageContract.Presenter> {
    /**
     * Every collaborator needs its own binding in the loaded modules. The use case and card data
     * provider types are the same ones built by other definitions in this package.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardManageContract.Presenter =
            CardManagePresenter(
                    scheduler = p1.get(),
                    cardManageUseCase = p1.get(),
                    mobPayUseCase = p1.get(),
                    pulsarConfig = p1.get(),
                    securPassRepository = p1.get(),
                    cardFraudAlertUseCase = p1.get(),
                    tagManager = p1.get(),
                    cardPreferencesWrapper = p1.get(),
                    osDeprecationManager = p1.get(),
                    cardDataProvider = p1.get()
            )
}
