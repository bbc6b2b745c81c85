/*
 * Supplies the Koin definition that creates the ECB subscription view model from three
 * scope-resolved collaborators.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.ecb.subscription.CardSubscriptionECBViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the ECB subscription view model from the scope's dependencies.
 *
 */
internal object SubscriptionECBViewModelFactory :
    (Scope, ParametersHolder) -> CardSubscriptionECBViewModel {
    /**
     * Ignores caller parameters; each get() is resolved from the constructor parameter's declared
     * type.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardSubscriptionECBViewModel(
        dispatcherProvider = scope.get(),
        useCase = scope.get(),
        tagManager = scope.get()
    )
}
