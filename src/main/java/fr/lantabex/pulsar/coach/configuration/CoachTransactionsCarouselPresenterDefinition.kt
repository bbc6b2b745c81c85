package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.carousel.CoachTransactionsCarouselPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachTransactionsCarouselPresenterDefinition :
    Function2<Scope, ParametersHolder, CoachTransactionsCarouselPresenter> {
    /**
     * This takes three positional parameters, in this order: selectedPosition,
     * paginationParameters, transactionCarouselSource. Reordering them at the call site breaks the
     * typed lookup.
     */
    override fun invoke(factory: Scope, holder: ParametersHolder) =
        CoachTransactionsCarouselPresenter(
            schedulerProvider = factory.get(),
            coachTransactionsCarouselUseCase = factory.get(),
            cacheManager = factory.get(),
            selectedPosition = holder.component1(),
            paginationParameters = holder.component2(),
            transactionCarouselSource = holder.component3()
        )
}
