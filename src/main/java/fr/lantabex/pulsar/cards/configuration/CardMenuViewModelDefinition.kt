package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardMenuViewModelDefinition :
    Function2<Scope, ParametersHolder, CardMenuViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardMenuViewModel =
        CardMenuViewModel(
            dispatcherProvider = p1.get(),
            menuProvider = p1.get(),
            cardManageUseCase = p1.get(),
            riskCollectLauncher = p1.get(),
            userPreferences = p1.get(),
            userDisplayFeaturesDao = p1.get(),
            pulsarConfiguration = p1.get(),
            cardDataProvider = p1.get(),
            eventDispatcher = p1.get(),
            hasUserSeenScanAndPaySinceLastLaunch = p2.component1(),
            viewState = p2.component2()
        )
}
