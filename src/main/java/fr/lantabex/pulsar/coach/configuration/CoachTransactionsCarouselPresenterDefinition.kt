/*
 * Builds the transactions carousel presenter, typed as the concrete class rather than a contract,
 * from three scope dependencies and three injection parameters.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.carousel.CoachTransactionsCarouselPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachTransactionsCarouselPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachTransactionsCarouselPresenter> {
    /**
     * The three holder values are taken by position, so callers must pass them in the
     * constructor's order.
     */
    override fun invoke(factory: Scope, holder: ParametersHolder) =
        CoachTransactionsCarouselPresenter(
            factory.get(),
            factory.get(),
            factory.get(),
            holder.component1(),
            holder.component2(),
            holder.component3()
        )
}
