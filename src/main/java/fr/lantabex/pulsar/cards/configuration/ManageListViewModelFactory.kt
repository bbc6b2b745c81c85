/*
 * Supplies the Koin definition that assembles the card manage list view model from nine
 * scope-resolved collaborators.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.list.CardManageListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the card manage list view model from the scope's dependencies.
 *
 */
internal object ManageListViewModelFactory :
    (Scope, ParametersHolder) -> CardManageListViewModel {
    /**
     * All nine arguments come from scope.get() by declared type; a missing definition for any of
     * them makes construction throw.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardManageListViewModel(
        dispatcherProvider = scope.get(),
        useCase = scope.get(),
        securPassRepository = scope.get(),
        configuration = scope.get(),
        cardDataProvider = scope.get(),
        dateManager = scope.get(),
        cardVisualHelper = scope.get(),
        osDeprecation = scope.get(),
        tagManager = scope.get()
    )
}
