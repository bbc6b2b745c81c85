/*
 * Koin definition for CardMenuViewModel that combines nine services looked up in the scope with
 * two values the caller passes at injection time.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardMenuViewModelDefinition :
    Function2<Scope, ParametersHolder, CardMenuViewModel> {
    /**
     * Parameters are read by position: the first becomes isFromCardModule and the second becomes
     * cardManageState. Callers must pass them in that order with matching types, or resolution
     * fails.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardMenuViewModel =
        CardMenuViewModel(
            dispatcherProvider = p1.get(),
            cardMenuProvider = p1.get(),
            cardManageUseCase = p1.get(),
            riskCollectLauncher = p1.get(),
            androidUserPreferencesWrapper = p1.get(),
            userDisplayFeaturesDao = p1.get(),
            configuration = p1.get(),
            cardDataProvider = p1.get(),
            dispatcher = p1.get(),
            isFromCardModule = p2.component1(),
            cardManageState = p2.component2()
        )
}
