package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getAuthenticatedBapiHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.getOkhttpClientDefault
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.DigitalBoxApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.EdiParameterApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.MyContractApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.MyTransactionApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.PdcSettingApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.PersonApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.RemiseEdiApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.SubscriptionApi
import fr.lantabex.pulsar.sdkcenet.domain.HabilitationsSubscriptionsCallBack
import fr.lantabex.pulsar.sdkcenet.domain.repository.SubscriptionUserContextRepository
import fr.lantabex.pulsar.sdkcenet.ui.utils.FileAcquittalDownloader
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val sdkCenetInjectionModule = module {

    // Registered under a qualifier, so an unqualified get<MyApiDataSource>() does not resolve this
    // definition; the APIs below reach it through getMyApiDataSource().
    single<MyApiDataSource>(getAuthenticatedMyApiQualifier()) {
        MyApiDataSource(
            // The base URL is read from the configuration each time it is requested
            urlProvider = { get<PulsarConfiguration>().environment.myApiConfiguration.baseUrl },
            httpClient = get(getOkhttpClientDefault()),
            objectMapper = get(),
            headerBuilder = get(getAuthenticatedBapiHeaderBuilder()),
            configuration = get()
        )
    }

    // Definitions are resolved when requested, not in declaration order, so the repository below
    // can depend on SubscriptionApi registered here.
    registerApis()

    single<SubscriptionUserContextRepository> {
        SubscriptionUserContextRepository(
            subscriptionApi = get()
        )
    }

    // Shares the same SubscriptionUserContextRepository single, and through it the same
    // SubscriptionApi.
    single<HabilitationsSubscriptionsCallBack> {
        HabilitationsSubscriptionsCallBack(
            configuration = get(),
            subscriptionUserContextRepository = get()
        )
    }

    // A factory, unlike the singles above, so each injection gets a new downloader.
    factory {
        FileAcquittalDownloader(
            httpClient = get(getOkhttpClientDefault()),
            context = get()
        )
    }
}

/**
 * Keeps the qualifier in one place so every API shares the same single authenticated data source
 * instance.
 */
private fun Scope.getMyApiDataSource(): MyApiDataSource =
    get(getAuthenticatedMyApiQualifier())

/**
 * Adds the API definitions to the receiver module; each is a single, so one instance per Koin
 * context, built on first request.
 */
fun Module.registerApis() {
    val module = this
    with(module) {

        single<RemiseEdiApi> {
            RemiseEdiApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<SubscriptionApi> {
            SubscriptionApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<PersonApi> {
            PersonApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<EdiParameterApi> {
            EdiParameterApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<MyContractApi> {
            MyContractApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<MyTransactionApi> {
            MyTransactionApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<DigitalBoxApi> {
            DigitalBoxApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }

        single<PdcSettingApi> {
            PdcSettingApi(
                cacheManager = get(),
                urlResolver = get(),
                myApisDataSource = getMyApiDataSource()
            )
        }
    }
}
