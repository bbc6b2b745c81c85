/*
 * Builds the transaction presenter for Koin: seven dependencies come from the scope, and the last
 * two constructor arguments come from the injection parameters.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionContract
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachTransactionPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachTransactionContract.Presenter> {

    /**
     * Parameter order matters: the caller's first value goes to the eighth constructor argument
     * and the second to the ninth, each cast to that argument's type.
     */
    override fun invoke(
        factory: Scope,
        holder: ParametersHolder
    ) = CoachTransactionPresenter(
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
