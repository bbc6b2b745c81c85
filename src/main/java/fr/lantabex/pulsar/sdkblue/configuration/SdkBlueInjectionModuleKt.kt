/*
 * Registers the blue SDK's singletons in one Koin module: header builders, data sources and auth
 * callers, APIs, WAPI facades and repositories. Koin resolves each `get()` only when a singleton
 * is first requested, so the order of the five registration calls does not constrain resolution.
 * Header builders share the `HeaderBuilder` type, so they are told apart by qualifiers, and
 * consumers must ask for the matching qualifier. WAPI facades feed into repositories, and several
 * classes are bound under SDK-level types so shared code receives the blue implementations.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.bapi.services.cashwithdraw.CashWithdrawApi
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.bpceHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.LegacySsoProvider
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveCaller
import fr.lantabex.pulsar.sdkblue.datasource.AnonymousMapiHeaderBuilder
import fr.lantabex.pulsar.sdkblue.datasource.auth.BlueSsoProvider
import fr.lantabex.pulsar.sdkblue.datasource.auth.CyberAuthentCaller
import fr.lantabex.pulsar.sdkblue.datasource.auth.WapiAuthorizationManager
import fr.lantabex.pulsar.sdkblue.datasource.mapi.AuthenticatedMapiHeaderBuilder
import fr.lantabex.pulsar.sdkblue.datasource.mapi.MapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.mapi.api.AuthenticatedMapiApi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiTokenHeaderBuilder
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.CodeWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.DocumentsWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.InsuranceWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.LoyaltyWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.ProfileWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.SignaturesWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.SmartWithdrawalWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.UploadDocumentsWapiFacade
import fr.lantabex.pulsar.sdkblue.domain.repository.AccountsRepository
import fr.lantabex.pulsar.sdkblue.domain.repository.TransferBlueRepository

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

internal val sdkBlueInjectionModule = module {
    headerBuilders()
    dataSources()
    registerApis()
    registerFacades()
    registerRepositories()
}

/**
 * Each single here is created once and shared. The HTTP client is always the
 * `okhttpClientDefault`-qualified one.
 */
private fun Module.dataSources() {
    single {
        WapiDataSource(
            get(okhttpClientDefault),
            get(),
            get(authenticatedWapiTokenHeaderBuilderQualifier),
            get()
        )
    }

    // MAPI calls go to the cyber host, with the authenticated MAPI headers.
    single {
        // The configuration is resolved once when this singleton is built. The host, however, goes
        // in as a lambda, so `configuration.environment` is read on every use rather than captured
        // at construction.
        val configuration = get<PulsarConfiguration>()
        MapiDataSource(
            { configuration.environment.cyberConfig.host },
            get(okhttpClientDefault),
            get(),
            get(authenticatedMapiHeaderBuilderQualifier),
            configuration
        )
    }

    // `MapiRouteResolver` is passed as a direct object reference, not resolved through Koin.
    single { AuthenticatedMapiApi(get(), MapiRouteResolver, get()) }

    single {
        CyberAuthentCaller(
            get(authenticatedMapiHeaderBuilderQualifier),
            get(),
            get(okhttpClientDefault),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        WapiAuthorizationManager(
            oAuthCaller = get(),
            conf = get()
        )
    }

    // `bind` exposes this single instance both as `BlueSsoProvider` and as `LegacySsoProvider`, so
    // code asking for either type gets the same object.
    single {
        BlueSsoProvider(
            authentServiceCaller = get(),
            profileWapiFacade = get(),
            authManager = get(),
            cookieManager = get(),
            infoProvider = get(),
            conf = get(),
            scheduler = get()
        )
    } bind LegacySsoProvider::class

    // Registered under the imported SDK `KeepAliveCaller` type, while the instance is the blue
    // class of the same name. The fully qualified constructor name is needed because the import
    // shadows the short name.
    single<KeepAliveCaller> {
        fr.lantabex.pulsar.sdkblue.datasource.KeepAliveCaller(
            get(authenticatedMapiHeaderBuilderQualifier),
            get(),
            get(okhttpClientDefault),
            get(),
            get()
        )
    }

    // Same pattern in reverse: the declared type is written in full as the SDK helper, and the
    // unqualified constructor refers to the blue package's own `LegacyConfigurationHelper`.
    single<fr.lantabex.pulsar.sdk.configuration.LegacyConfigurationHelper> {
        LegacyConfigurationHelper(configuration = get())
    }

}

internal fun Module.headerBuilders() {
    // Both authenticated builders below receive this anonymous builder as `rpHeaders`, so it must
    // stay registered under this qualifier.
    single<HeaderBuilder>(anonymousMapiTokenHeaderBuilderQualifier) {
        AnonymousMapiHeaderBuilder()
    }
    single<HeaderBuilder>(authenticatedMapiHeaderBuilderQualifier) {
        AuthenticatedMapiHeaderBuilder(
            conf = get(),
            rpHeaders = get(anonymousMapiTokenHeaderBuilderQualifier)
        )
    }
    // Combines the anonymous, BPCE and authenticated BAPI builders with the auth manager. Every
    // WAPI request built by `WapiDataSource` therefore depends on all four.
    single<HeaderBuilder>(authenticatedWapiTokenHeaderBuilderQualifier) {
        WapiTokenHeaderBuilder(
            authManager = get(),
            rpHeaders = get(anonymousMapiTokenHeaderBuilderQualifier),
            bpceHeaders = get(bpceHeaderBuilder),
            bapiHeaders = get(authenticatedBapiHeaderBuilder),
            configuration = get()
        )
    }
}

internal fun Module.registerApis() {
    // Unlike the WAPI facades, this API is given the `authenticatedBapiDatasource`-qualified data
    // source.
    single {
        CashWithdrawApi(
            cacheManager = get(),
            router = get(),
            dataSource = get(authenticatedBapiDatasource)
        )
    }
}

/**
 * Every facade takes unqualified `cacheManager`, `router` and `dataSource`, each resolved by its
 * constructor parameter type.
 */
internal fun Module.registerFacades() {
    single {
        SmartWithdrawalWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        DocumentsWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        SignaturesWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        UploadDocumentsWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        InsuranceWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        LoyaltyWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        CodeWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
    single {
        ProfileWapiFacade(
            cacheManager = get(),
            router = get(),
            dataSource = get()
        )
    }
}

internal fun Module.registerRepositories() {
    single {
        AccountsRepository(contractApiFacade = get())
    }
    single {
        // Receives the same `CodeWapiFacade` singleton registered above, so it shares that
        // facade's cache manager and data source.
        TransferBlueRepository(codeWapiFacade = get())
    }
}
