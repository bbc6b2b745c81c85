/*
 * Supplies the Koin definition that creates the card extra presenter, returned through its
 * contract's Presenter interface so callers depend only on the contract.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.insurance.CardExtraContract
import fr.lantabex.pulsar.cards.ui.insurance.CardExtraPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the card extra presenter from the scope's dependencies.
 *
 */
internal object ExtraPresenterFactory : (Scope, ParametersHolder) -> CardExtraContract.Presenter {
    /**
     * Ignores the parameters; a missing scope definition for any argument makes get() throw.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CardExtraPresenter(
        scheduler = scope.get(),
        cardDataProvider = scope.get(),
        pulsarConf = scope.get(),
        repository = scope.get()
    )
}
