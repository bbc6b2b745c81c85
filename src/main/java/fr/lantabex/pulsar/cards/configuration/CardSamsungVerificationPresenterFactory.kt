/*
 * Builds the Samsung verification presenter from eight collaborators resolved by type from the
 * Koin scope: scheduler, use case, image loader, card visual helper, pulsar config, securPass
 * repository, tag manager and session manager.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.samsung.verification.CardSamsungVerificationContract
import fr.lantabex.pulsar.cards.ui.samsung.verification.CardSamsungVerificationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardSamsungVerificationPresenterFactory {
    /**
     * Returns the contract's Presenter interface rather than the concrete class.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardSamsungVerificationContract.Presenter =
        CardSamsungVerificationPresenter(
            scheduler = scope.get(),
            useCase = scope.get(),
            imageLoader = scope.get(),
            cardVisualHelper = scope.get(),
            pulsarConfig = scope.get(),
            securPassRepository = scope.get(),
            tagManager = scope.get(),
            sessionManager = scope.get(),
        )

    companion object {
        val instance = CardSamsungVerificationPresenterFactory()
    }
}
