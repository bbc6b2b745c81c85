/*
 * Builds the blocking-reason presenter for Koin from a scheduler and a use case resolved in the
 * given scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.blocking.reason.CardBlockingReasonContract
import fr.lantabex.pulsar.cards.ui.blocking.blocking.reason.CardBlockingReasonPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingReasonContract.Presenter].
 */
internal class CardBlockingReasonPresenterFactory :
        Function2<Scope, ParametersHolder, CardBlockingReasonContract.Presenter> {

    /**
     * Dependencies are matched by parameter type, not by name. The parameters holder goes unused,
     * so nothing passed at injection time changes the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingReasonContract.Presenter =
            CardBlockingReasonPresenter(
                    scheduler = scope.get(),
                    useCase = scope.get()
            )

    companion object {

        val instance = CardBlockingReasonPresenterFactory()
    }
}
