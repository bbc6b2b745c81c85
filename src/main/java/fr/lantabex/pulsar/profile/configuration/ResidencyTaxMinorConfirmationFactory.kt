/*
 * Builds the confirmation presenter for the residency tax minor interstitial flow. Unlike the
 * neighbouring interstitial factory, it takes a ProfileUseCase instead of PulsarConfiguration. Its
 * function type lets it be used directly as a Koin definition.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation.ResidencyTaxMinorConfirmationContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation.ResidencyTaxMinorConfirmationPresenter
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [ResidencyTaxMinorConfirmationContract.Presenter]
 *
 */
internal object ResidencyTaxMinorConfirmationFactory : (Scope, ParametersHolder) -> ResidencyTaxMinorConfirmationContract.Presenter {

    /**
     * The constructor receives the scheduler, use case, tag manager and interstitial manager in
     * that fixed order. The parametersHolder argument is never read, so values passed at injection
     * time have no effect.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResidencyTaxMinorConfirmationContract.Presenter =
        ResidencyTaxMinorConfirmationPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<ProfileUseCase>(),
            scope.get<TagManager>(),
            scope.get<InterstitialManager>()
        )

}
