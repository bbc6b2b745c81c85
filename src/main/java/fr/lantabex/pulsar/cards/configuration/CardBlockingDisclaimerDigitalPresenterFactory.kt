/*
 * Creates the digital disclaimer presenter for Koin from a scheduler and a use case, both taken
 * from the calling scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital.CardBlockingDisclaimerDigitalContract
import fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital.CardBlockingDisclaimerDigitalPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [CardBlockingDisclaimerDigitalContract].
 */
internal class CardBlockingDisclaimerDigitalPresenterFactory : Function2<Scope, ParametersHolder, CardBlockingDisclaimerDigitalContract.Presenter> {

    /**
     * The parameters holder is ignored, so values passed through parametersOf never reach the
     * presenter. Each call builds a new presenter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardBlockingDisclaimerDigitalContract.Presenter =
            CardBlockingDisclaimerDigitalPresenter(
                    scheduler = scope.get(),
                    useCase = scope.get()
            )

    companion object {

        // The factory keeps no state, so this one shared instance can serve every call.
        val instance = CardBlockingDisclaimerDigitalPresenterFactory()
    }
}
