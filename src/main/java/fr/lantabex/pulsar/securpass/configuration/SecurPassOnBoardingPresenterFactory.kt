/*
 * Creates the SecurPass onboarding presenter on each invoke, pulling the scheduler, state use
 * case, tag manager, transaction translator, enrolment use case and PulsarConfiguration from the
 * Koin scope by type. The parameters holder is not read, so the presenter depends only on what the
 * scope provides.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingContract
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingPresenter
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassOnBoardingPresenterFactory : Function2<Scope, ParametersHolder, SecurPassOnBoardingContract.Presenter> {
    /**
     * Resolution follows argument order; if any of the six types has no definition, scope.get
     * throws and nothing is returned.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SecurPassOnBoardingPresenter(
            scheduler = scope.get<SchedulerProvider>(),
            securPassStateUseCase = scope.get<SecurPassStateUseCase>(),
            tagManager = scope.get<TagManager>(),
            securPassTransactionTranslator = scope.get<SecurPassTransactionTranslator>(),
            securPassEnrolmentUseCase = scope.get<SecurPassEnrolmentUseCase>(),
            pulsarConfiguration = scope.get<PulsarConfiguration>()
        )
}
