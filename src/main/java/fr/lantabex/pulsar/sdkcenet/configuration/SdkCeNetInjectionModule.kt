/*
 * Wires the SDK's MyApi network layer into Koin dependency injection. One authenticated
 * MyApiDataSource is registered under a named qualifier, and every API that registerApis creates
 * receives that same instance, plus a cache manager and router resolved from the container.
 * SubscriptionUserContextRepository is built on SubscriptionApi, and
 * HabilitationsSubscriptionsCallBack on that repository, so resolving the callback builds the
 * whole chain. Koin runs each get() only when an instance is first created, so declaration order
 * in the block does not matter, but every dependency must be declared somewhere in the running
 * Koin application.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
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
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Qualifies the authenticated MyApi data source that every API of this module shares.
 */
internal fun getAuthenticatedMyApiQualifier(): Qualifier = named("AUTHENTICATED_MYAPI_DATASOURCE")

private val sdkCenetInjectionModule = module {

    // Declared as single, so all eight APIs share one data source and therefore one header
    // builder; the qualifier keeps it apart from any other MyApiDataSource definition.
    single<MyApiDataSource>(getAuthenticatedMyApiQualifier()) {
        MyApiDataSource(
            // The base URL is read from the configuration each time it is requested
            urlResourceServer = { get<PulsarConfiguration>().environment.bpceConfig.urlResourceServer },
            okHttpClient = get(okhttpClientDefault),
            objectMapper = get(),
            headerBuilder = get(authenticatedBapiHeaderBuilder),
            config = get()
        )
    }

    // Adds the API singletons to this same module, so they are loaded and unloaded together with
    // the data source they depend on.
    registerApis()

    // Here get() resolves the SubscriptionApi singleton that registerApis declares.
    single<SubscriptionUserContextRepository> {
        SubscriptionUserContextRepository(
            subscriptionApi = get()
        )
    }

    single<HabilitationsSubscriptionsCallBack> {
        HabilitationsSubscriptionsCallBack(
            configuration = get(),
            subscriptionRepository = get()
        )
    }

    // A factory, so each request builds a new downloader, with its OkHttp client resolved from the
    // container under the okhttpClientDefault qualifier.
    factory {
        FileAcquittalDownloader(
            okHttpClient = get(okhttpClientDefault),
            context = get()
        )
    }
}

/**
 * Looks the data source up by its qualifier, because an unqualified get<MyApiDataSource>() would
 * not match the qualified definition above.
 */
private fun Scope.getMyApiDataSource(): MyApiDataSource =
    get(getAuthenticatedMyApiQualifier())

/**
 * Public extension, so it can add the APIs to any module, but that module's Koin application must
 * still declare the qualified data source, a cache manager and a router.
 */
fun Module.registerApis() {
    val module = this
    with(module) {

        single<RemiseEdiApi> {
            RemiseEdiApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<SubscriptionApi> {
            SubscriptionApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<PersonApi> {
            PersonApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<EdiParameterApi> {
            EdiParameterApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<MyContractApi> {
            MyContractApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<MyTransactionApi> {
            MyTransactionApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<DigitalBoxApi> {
            DigitalBoxApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }

        single<PdcSettingApi> {
            PdcSettingApi(
                cacheManager = get(),
                router = get(),
                dataSource = getMyApiDataSource()
            )
        }
    }
}
