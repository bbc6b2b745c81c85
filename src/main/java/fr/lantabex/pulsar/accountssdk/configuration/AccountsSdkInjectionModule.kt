/*
 * Wires the accounts SDK into Koin by declaring its network APIs, repositories, helpers and view
 * models in one module. The API factories build clients over the authenticated BAPI data source or
 * the Meniga data source, repositories wrap those clients, and the helpers and view models sit on
 * top of the repositories. Most repositories are singletons, so every screen shares their state,
 * while the APIs and some helpers are rebuilt on each injection. Koin resolves definitions only
 * when they are requested, so the order of declarations does not matter. Any type requested here
 * but not declared here, such as PulsarConfiguration or CacheManager, must come from another
 * module loaded in the same container.
 */
package fr.lantabex.pulsar.accountssdk.configuration

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.accountssdk.domain.repository.AccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.CardBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.CategoryMenigaRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractSynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.CurrencyAccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.DebitingRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.LocationGeocoderRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.OrganisationMenigaRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.PersonBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.PfmSynchronizationBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.RevolvingCreditBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.SynthesisAccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.TagRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.TransactionBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.UserSettingBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.AccountForDebitingViewRepositoryHelper
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.accountssdk.ui.controller.FeedbackHelper
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodGranularity
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionViewModel
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.FundingHelper
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.fundingallocation.FundingAllocationApi
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurancebpce.LifeInsuranceBpceApi
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp.LifeInsuranceCnpApi
import fr.lantabex.pulsar.comm.meniga.services.TransactionApi as MenigaTransactionApi
import fr.lantabex.pulsar.accountssdk.domain.repository.FundingAllocationRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.LifeInsuranceBapiRepository
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.CategoryApi
import fr.lantabex.pulsar.comm.meniga.services.OrganisationApi
import fr.lantabex.pulsar.comm.meniga.services.TagApi
import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.bapi.services.accountprd.AccountPrdApi
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.contractsynthesis.ContractSynthesisApi
import fr.lantabex.pulsar.comm.bapi.services.debiting.DebitingApi
import fr.lantabex.pulsar.comm.bapi.services.feature.FeatureApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.bapi.services.revolvingcredit.RevolvingCreditApi
import fr.lantabex.pulsar.comm.bapi.services.transaction.TransactionApi
import fr.lantabex.pulsar.comm.bapi.services.transactionprd.TransactionPrdApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.bapi.services.usersetting.UserSettingApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.sdk.configuration.menigaAuthenticatedBapiHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import okhttp3.OkHttpClient
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import java.time.LocalDate

/**
 * Each declare function adds its definitions to this one module, so loading accountsSdkModule
 * registers all of them at once.
 */
val accountsSdkModule = module {

    declareApis(this)

    declareRepositories(this)

    declareManagers(this)

    declareViewModels(this)
}

/**
 * Java callers see this as a static method named accountsSdkModuleInstance, and it returns the
 * same module object on every call.
 */
@JvmName("accountsSdkModuleInstance")
internal fun getAccountsSdkModule() = accountsSdkModule

/**
 * If a screen injects the view model without passing a PeriodGranularity, params.get fails when
 * the view model is created.
 */
internal fun declareViewModels(module: Module) {
    // The period selection screens pass the granularity as the view model's parameter.
    module.viewModel { params ->
        PeriodSelectionViewModel(get<DispatcherProvider>(), get<PeriodManager>(), params.get<PeriodGranularity>())
    }
}

internal fun declareManagers(module: Module) {
    // The date is read once, when the singleton is first resolved, and the shared PeriodManager
    // keeps that date for the life of the Koin container.
    module.single {
        PeriodManager(LocalDate.now())
    }

    // A new FeedbackHelper is built on each injection, but every instance shares the single
    // AccountUserPreferences declared below.
    module.factory {
        FeedbackHelper(get<PulsarConfiguration>(), get<RandomManager>(), get<AccountUserPreferences>(), get<DateManager>())
    }

    // Each FundingHelper is new, but the FundingAllocationRepository it receives is a singleton,
    // so any data that repository caches is shared by all of them.
    module.factory {
        FundingHelper(get<PulsarConfiguration>(), get<FundingAllocationRepository>(), get<UserBapiRepository>())
    }

    // Declared as single so that every helper reads and writes the same preferences object.
    module.single {
        AccountUserPreferences(get<PulsarConfiguration>(), get<AndroidUserPreferencesWrapper>(), get<HashComputer>())
    }
}

/**
 * The APIs that only this module's repositories use and that the common module does not declare.
 * They go through the authenticated BAPI data source, like the common module's APIs.
 */
internal fun declareApis(module: Module) {
    // The authenticatedBapiDatasource qualifier picks the named BAPIDataSource definition rather
    // than an unqualified one. Because each API is a factory, every get builds a new client that
    // shares the same cache, resolver and data source.
    module.factory { ContractSynthesisApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { DebitingApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { UserSettingApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { AccountPrdApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { TransactionPrdApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { TransactionApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { FundingAllocationApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { LifeInsuranceBpceApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    module.factory { LifeInsuranceCnpApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    // The alias separates this Meniga client from the BAPI TransactionApi above. It gets the
    // unqualified MenigaDataSource singleton declared in declareRepositories.
    module.factory { MenigaTransactionApi(get<CacheManager>(), get<RouteResolver>(), get<MenigaDataSource>()) }
}

/**
 * Every repository here is a single except TagRepository, so one instance of each is shared across
 * the app.
 */
internal fun declareRepositories(module: Module) {

    // ContractApi is not declared in declareApis, so it must be resolved from another loaded
    // module.
    module.single {
        ContractBapiRepository(
                contractApi = get<ContractApi>(),
                configuration = get<PulsarConfiguration>()
        )
    }

    // hostProvider calls get each time it runs, so the host comes from the configuration's
    // environment at request time, not at construction.
    module.single {
        MenigaDataSource(
                httpClient = get<OkHttpClient>(qualifier = okhttpClientDefault),
                objectMapper = get<ObjectMapper>(),
                headerBuilder = get<HeaderBuilder>(qualifier = menigaAuthenticatedBapiHeaderBuilder),
                hostProvider = { get<PulsarConfiguration>().environment.bpceConfig.urlResourceServer }
        )
    }

    // Koin infers the type of urlParser from the constructor parameter, so a definition of that
    // type must be registered.
    module.single {
        TransactionBapiRepository(
                configuration = get<PulsarConfiguration>(),
                transactionApi = get<TransactionApi>(),
                urlParser = get()
        )
    }

    module.single {
        OrganisationMenigaRepository(
                apiFacade = get<OrganisationApi>()
        )
    }

    module.single {
        CategoryMenigaRepository(
                apiFacade = get<CategoryApi>()
        )
    }

    // This repository is built on FeatureApi rather than on a dedicated synchronization API.
    module.single {
        PfmSynchronizationBapiRepository(apiFacade = get<FeatureApi>())
    }

    module.single {
        PersonBapiRepository(
                personApi = get<PersonApi>(),
                userApi = get<AuthenticatedUserApi>(),
                configuration = get<PulsarConfiguration>(),
                hashComputer = get<HashComputer>()
        )
    }

    // get<Context>() works only if the Koin container was given an Android context at startup.
    module.single {
        LocationGeocoderRepository(
            cacheManager = get<CacheManager>(),
            context = get<Context>()
        )
    }

    module.single {
        // Passed positionally, so these arguments must follow the constructor's parameter order.
        RevolvingCreditBapiRepository(get<RevolvingCreditApi>())
    }

    module.single {
        ContractSynthesisBapiRepository(get<ContractSynthesisApi>())
    }

    module.single {
        AccountBapiRepository(get<AccountApi>())
    }

    module.single {
        // It gets the UserSettingApi factory above, so each repository instance holds its own
        // client.
        UserSettingBapiRepository(
                apiFacade = get<UserSettingApi>(),
                configuration = get<PulsarConfiguration>()
        )
    }

    module.single {
        CardBapiRepository(
                cardApi = get<CardApi>()
        )
    }

    module.single {
        DebitingRepository(
                apiFacade = get<DebitingApi>()
        )
    }

    // Declared as factory, unlike the other repositories here, so each injection gets a new
    // TagRepository.
    module.factory {
        TagRepository(
                tagApi = get<TagApi>()
        )
    }

    // Uses the two PRD APIs from declareApis and, like TransactionBapiRepository, an urlParser
    // inferred from the constructor.
    module.single {
        CurrencyAccountBapiRepository(
                configuration = get<PulsarConfiguration>(),
                accountsPrdApi = get<AccountPrdApi>(),
                transactionsPrdApi = get<TransactionPrdApi>(),
                urlParser = get()
        )
    }

    // This repository depends on both helpers declared just after it. That works because Koin
    // resolves them only when this single is first requested.
    module.single {
        SynthesisAccountBapiRepository(
                contractApi = get<ContractApi>(),
                accountApi = get<AccountApi>(),
                userApi = get<AuthenticatedUserApi>(),
                helper = get<SynthesisRepositoryHelper>(),
                helperDebitingView = get<AccountForDebitingViewRepositoryHelper>(),
                configuration = get<PulsarConfiguration>(),
                hashComputer = get<HashComputer>(),
                cacheManager = get<CacheManager>()
        )
    }

    // The helpers take no arguments, and being singles, every repository that uses them shares one
    // instance.
    module.single { SynthesisRepositoryHelper() }

    module.single { AccountForDebitingViewRepositoryHelper() }

    // The same CacheManager instance is shared with the APIs.
    module.single {
        FundingAllocationRepository(get<FundingAllocationApi>(), get<CacheManager>())
    }

    // The first argument is the BPCE life insurance API and the second is the CNP one.
    module.single {
        LifeInsuranceBapiRepository(get<LifeInsuranceBpceApi>(), get<LifeInsuranceCnpApi>())
    }
}
