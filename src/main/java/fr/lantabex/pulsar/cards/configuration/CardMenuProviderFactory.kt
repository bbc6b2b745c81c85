/*
 * Supplies the Koin definition that assembles the card menu provider, pulling each of its six
 * collaborators from the scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the card menu provider from the scope's dependencies.
 *
 */
internal object CardMenuProviderFactory : (Scope, ParametersHolder) -> CardMenuProvider {
    /**
     * Each get() resolves by the constructor parameter's declared type; the parameters holder is
     * ignored.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardMenuProvider(
        manageUseCase = scope.get(),
        configuration = scope.get(),
        cardPreferencesWrapper = scope.get(),
        cardDataProvider = scope.get(),
        cardVisualHelper = scope.get(),
        dateManager = scope.get()
    )
}
