/*
 * Supplies Koin with a factory for the onboarding presenter. Each call resolves four collaborators
 * from the given scope and passes them, in this order, to a new OnBoardingPresenter.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.ui.onboarding.OnBoardingContract
import fr.lantabex.pulsar.transfer.ui.onboarding.OnBoardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kotlin treats the function type (Scope, ParametersHolder) -> T as compatible with a Koin
 * definition lambda whose receiver is the scope, so this object can be passed where such a
 * definition is expected.
 */
internal object OnBoardingPresenterFactory : (Scope, ParametersHolder) -> OnBoardingContract.Presenter {
    /**
     * The inferred return type is the concrete OnBoardingPresenter, so the override compiles only
     * while that class implements OnBoardingContract.Presenter.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        OnBoardingPresenter(
            factory.get<UserDisplayFeaturesDao>(),
            factory.get<SchedulerProvider>(),
            factory.get<PayeeUseCase>(),
            factory.get<TagManager>()
        )
}
