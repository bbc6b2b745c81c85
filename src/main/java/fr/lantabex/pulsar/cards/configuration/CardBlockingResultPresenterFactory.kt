/*
 * Builds the blocking-result presenter for Koin, combining a blocking use case with a fraud-alert
 * use case, both fetched from the scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.blocking.result.CardBlockingResultContract
import fr.lantabex.pulsar.cards.ui.blocking.blocking.result.CardBlockingResultPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingResultContract].
 */
internal class CardBlockingResultPresenterFactory : Function2<Scope, ParametersHolder, CardBlockingResultContract.Presenter> {

    /**
     * Each scope.get() infers the type it requests from the parameter it fills, so the two use
     * cases are looked up separately by their own types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingResultContract.Presenter =
            CardBlockingResultPresenter(
                    scheduler = scope.get(),
                    blockingUseCase = scope.get(),
                    fraudAlertUseCase = scope.get()
            )

    companion object {

        val instance = CardBlockingResultPresenterFactory()
    }
}
