/*
 * Builds the e-card creation settings view model from a card id and an e-card type supplied by the
 * caller, plus six dependencies resolved from the Koin scope. The caller's two values are placed
 * between the dispatcher and the date manager in the constructor call.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.secret.CardSecretInformationUseCase
import fr.lantabex.pulsar.cards.ui.ecb.creation.settings.ECBCreationSettingsViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object ECBCreationSettingsViewModelFactory : (Scope, ParametersHolder) -> ECBCreationSettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECBCreationSettingsViewModel {
        // Destructuring reads the holder by position and type, so callers must pass the card id as
        // a String first and the e-card type as an Int second.
        val (cardId: String, eCardType: Int) = parameters
        // The two caller values sit second and third; a call passing them in reverse order fails
        // when the parameters are read, before this constructor runs.
        return ECBCreationSettingsViewModel(
            scope.get<DispatcherProvider>(),
            cardId,
            eCardType,
            scope.get<DateManager>(),
            scope.get<ECardRepository>(),
            scope.get<CardSecretInformationUseCase>(),
            scope.get<CardDataProvider>(),
            scope.get<TagManager>()
        )
    }
}
