/*
 * Builds the fraud-declaration presenter for Koin with five dependencies from the scope, including
 * a card data provider alongside the blocking use case, tag manager and configuration.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.fraud.CardFraudDeclarationContract
import fr.lantabex.pulsar.cards.ui.blocking.fraud.CardFraudDeclarationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardFraudDeclarationContract].
 */
internal class CardFraudDeclarationPresenterFactory : Function2<Scope, ParametersHolder, CardFraudDeclarationContract.Presenter> {

    /**
     * The lookup runs on every call, so the presenter gets whatever the scope currently binds for
     * each type. A type with no binding stops construction with a Koin exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardFraudDeclarationContract.Presenter =
            CardFraudDeclarationPresenter(
                    scheduler = scope.get(),
                    blockingUseCase = scope.get(),
                    tagManager = scope.get(),
                    configuration = scope.get(),
                    cardDataProvider = scope.get()
            )

    companion object {

        val instance = CardFraudDeclarationPresenterFactory()
    }
}
