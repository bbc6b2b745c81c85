/*
 * Wires the insurances screens for Koin. The APIs and the user repository feed one shared
 * InsurancesBapiRepository. That repository feeds one shared InsurancesUseCase. Each presenter is
 * then built fresh from the use case plus the scheduler, configuration and tagging or notification
 * helpers. The context presenter also needs InsurancesParameters, which the caller must pass as
 * injection parameters. Definitions resolve lazily on request, so their order inside the module
 * does not matter.
 */
package fr.lantabex.pulsar.insurancesblue.configuration

import fr.lantabex.pulsar.insurancesblue.domain.repository.InsurancesBapiRepository
import fr.lantabex.pulsar.insurancesblue.domain.repository.SubscriptionInsurancesBlueRepository
import fr.lantabex.pulsar.insurancesblue.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.insurancesblue.ui.context.InsurancesBlueContextContract
import fr.lantabex.pulsar.insurancesblue.ui.context.InsurancesBlueContextPresenter
import fr.lantabex.pulsar.insurancesblue.ui.context.InsurancesParameters
import fr.lantabex.pulsar.insurancesblue.ui.contracts.InsurancesBlueContractsContract
import fr.lantabex.pulsar.insurancesblue.ui.contracts.InsurancesBlueContractsPresenter
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesBlueHubContract
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesBlueHubPresenter
import fr.lantabex.pulsar.insurancesblue.ui.simulations.InsurancesBlueSimulationsContract
import fr.lantabex.pulsar.insurancesblue.ui.simulations.InsurancesBlueSimulationsPresenter
import fr.lantabex.pulsar.comm.bapi.services.context.ContextApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.repository.subscription.SubscriptionInsurancesRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.InsuranceWapiFacade
import fr.lantabex.pulsar.subscription.ui.subscription.SubscriptionInsurancesContract
import fr.lantabex.pulsar.subscription.ui.subscription.SubscriptionInsurancesPresenter
import org.koin.dsl.module

val insurancesBlueInjectionModule = module {

    /**
     * repositories
     */
    single<InsurancesBapiRepository> {
        // single keeps one instance per Koin context, so every InsurancesUseCase and presenter
        // shares this repository and any state it holds; all five constructor dependencies must
        // come from some loaded module or resolution fails on first request.
        InsurancesBapiRepository(
            get<ContextApi>(),
            get<ContractApi>(),
            get<InsuranceWapiFacade>(),
            get<UserBapiRepository>(),
            get<PersonApi>()
        )
    }

    /**
     * use cases
     */
    single<InsurancesUseCase> {
        // Also a single, so every presenter built below receives the same use case instance rather
        // than its own copy.
        InsurancesUseCase(
            get<InsurancesBapiRepository>(),
        )
    }

    /**
     * presenters
     */
    factory<InsurancesBlueContextContract.Presenter> { (params: InsurancesParameters) ->
        InsurancesBlueContextPresenter(
            get<SchedulerProvider>(),
            get<InsurancesUseCase>(),
            get<PulsarConfiguration>(),
            params
        )
    }
    // factory builds a new presenter on each injection, so no presenter state survives between
    // screens; unlike the context presenter, this one takes no injection parameters.
    factory<InsurancesBlueHubContract.Presenter> {
        InsurancesBlueHubPresenter(
            get<SchedulerProvider>(),
            get<PulsarConfiguration>(),
            get<InsurancesUseCase>(),
            get<AirshipProvider>(),
        )
    }
    factory<InsurancesBlueContractsContract.Presenter> {
        InsurancesBlueContractsPresenter(
            get<SchedulerProvider>(),
            get<InsurancesUseCase>(),
            get<PulsarConfiguration>(),
            get<TagManager>()
        )
    }
    // Shares the same dependency set as the contracts presenter, including TagManager, but is a
    // distinct binding keyed by its own contract type.
    factory<InsurancesBlueSimulationsContract.Presenter> {
        InsurancesBlueSimulationsPresenter(
            get<SchedulerProvider>(),
            get<InsurancesUseCase>(),
            get<PulsarConfiguration>(),
            get<TagManager>()
        )
    }
    // Depends on the SubscriptionInsurancesRepository binding declared further down; lazy
    // resolution lets this forward reference work.
    factory<SubscriptionInsurancesContract.Presenter> {
        SubscriptionInsurancesPresenter(
            get<SchedulerProvider>(),
            get<PulsarConfiguration>(),
            get<SubscriptionInsurancesRepository>()
        )
    }

    // repositories
    single<SubscriptionInsurancesRepository> {
        // Both get() calls take their types from the SubscriptionInsurancesBlueRepository
        // constructor parameters, and this binding exposes it only as
        // SubscriptionInsurancesRepository.
        SubscriptionInsurancesBlueRepository(get(), get())
    }
}
