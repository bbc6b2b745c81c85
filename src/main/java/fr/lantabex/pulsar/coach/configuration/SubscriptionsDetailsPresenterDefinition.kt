/*
 * Creates the subscriptions details presenter for Koin; its (Scope, ParametersHolder) function
 * type is the same Function2 shape the other definitions spell out.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsContract
import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionsDetailsPresenterDefinition : (Scope, ParametersHolder) -> SubscriptionsDetailsContract.Presenter {

    /**
     * Nine dependencies are resolved from the scope, and the two trailing constructor arguments
     * come from the injection parameters by position; passing fewer than two parameters makes
     * creation fail.
     */
    override fun invoke(factory: Scope, holder: ParametersHolder) =
        SubscriptionsDetailsPresenter(
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            holder.component1(),
            holder.component2()
        )
}
