/*
 * Creates the Samsung enrollment presenter from a scheduler, use case and session manager resolved
 * in the given Koin scope, and exposes it only through the contract's Presenter type.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentContract
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardSamsungEnrollmentPresenterFactory {
    /**
     * Each scope.get() is resolved by type and fails if the scope has no matching definition.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardSamsungEnrollmentContract.Presenter =
        CardSamsungEnrollmentPresenter(
            scheduler = scope.get(),
            useCase = scope.get(),
            sessionManager = scope.get(),
        )

    companion object {
        val instance = CardSamsungEnrollmentPresenterFactory()
    }
}
