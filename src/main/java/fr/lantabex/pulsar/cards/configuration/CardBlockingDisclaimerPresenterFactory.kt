/*
 * Builds the disclaimer presenter for Koin, pulling five dependencies from the scope, among them
 * two separate use cases and a configuration object.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.disclaimer.CardBlockingDisclaimerContract
import fr.lantabex.pulsar.cards.ui.blocking.disclaimer.CardBlockingDisclaimerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingDisclaimerPresenter].
 */
internal class CardBlockingDisclaimerPresenterFactory :
        Function2<Scope, ParametersHolder, CardBlockingDisclaimerContract.Presenter> {

    /**
     * blockingUseCase and manageUseCase are each looked up by their own declared type. The named
     * arguments keep this mapping correct even if the constructor's parameter order changes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingDisclaimerContract.Presenter =
            CardBlockingDisclaimerPresenter(
                    scheduler = scope.get(),
                    blockingUseCase = scope.get(),
                    manageUseCase = scope.get(),
                    configuration = scope.get(),
                    tagManager = scope.get()
            )

    companion object {

        val instance = CardBlockingDisclaimerPresenterFactory()
    }
}
