/*
 * Assembles the Samsung confirmation presenter by pulling its scheduler, tag manager, use case and
 * session manager from the Koin scope, and returns it typed as the contract's Presenter interface.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationContract
import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardSamsungConfirmationPresenterFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardSamsungConfirmationContract.Presenter =
        CardSamsungConfirmationPresenter(
            scheduler = scope.get(),
            tagManager = scope.get(),
            useCase = scope.get(),
            sessionManager = scope.get(),
        )

    companion object {
        // One stateless instance; each invoke still yields a fresh presenter.
        val instance = CardSamsungConfirmationPresenterFactory()
    }
}
