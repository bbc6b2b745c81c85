/*
 * Supplies Koin with a way to build the blocking-confirmation presenter. The class is a function
 * of scope and parameters, which is the shape Koin takes for a definition, so it can be passed in
 * directly.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm.CardBlockingConfirmContract
import fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm.CardBlockingConfirmPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingConfirmPresenter].
 */
internal class CardBlockingConfirmPresenterFactory :
        Function2<Scope, ParametersHolder, CardBlockingConfirmContract.Presenter> {

    /**
     * Resolves the scheduler, use case and tag manager from the scope by the type of the
     * constructor parameter each one fills. If the scope has no definition for one of them, Koin
     * throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingConfirmContract.Presenter =
            CardBlockingConfirmPresenter(
                    scheduler = scope.get(),
                    useCase = scope.get(),
                    tagManager = scope.get()
            )

    companion object {

        val instance = CardBlockingConfirmPresenterFactory()
    }
}
