package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsContract
import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionsDetailsPresenterDefinition : (Scope, ParametersHolder) -> SubscriptionsDetailsContract.Presenter {

    /**
     * id and selectedPeriod are read by position. Callers must pass them first and second in
     * parametersOf, or resolving the presenter fails.
     */
    override fun invoke(factory: Scope, holder: ParametersHolder) =
        SubscriptionsDetailsPresenter(
            schedulerProvider = factory.get(),
            configuration = factory.get(),
            tagManager = factory.get(),
            coachSubscriptionsUseCase = factory.get(),
            resourceWrapper = factory.get(),
            userFunctionalPreferencesUseCase = factory.get(),
            periodManager = factory.get(),
            transactionHelper = factory.get(),
            imageLoader = factory.get(),
            id = holder.component1(),
            selectedPeriod = holder.component2()
        )
}
