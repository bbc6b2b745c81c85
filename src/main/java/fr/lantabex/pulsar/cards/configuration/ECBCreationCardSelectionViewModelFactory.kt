/*
 * Builds the e-card creation card-selection view model from four dependencies resolved from the
 * Koin scope, with no caller parameters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.ECBCreationCardSelectionViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ECBCreationCardSelectionViewModelFactory : (Scope, ParametersHolder) -> ECBCreationCardSelectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECBCreationCardSelectionViewModel {
        // ECardRepository comes before CardDataProvider here, following the constructor order;
        // swapping two types in the list would fail to compile only if the types differ.
        return ECBCreationCardSelectionViewModel(
            scope.get<DispatcherProvider>(),
            scope.get<ECardRepository>(),
            scope.get<CardDataProvider>(),
            scope.get<TagManager>()
        )
    }
}
