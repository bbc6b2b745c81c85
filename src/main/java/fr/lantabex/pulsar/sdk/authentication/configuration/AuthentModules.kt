/*
 * Declares the Koin module that builds the authentication layer: the HTTP callers, the DSP2
 * authentication manager, the session and offline token providers, and the password encryptors.
 * The two callers are factories, so each resolution gets a new instance; everything else is a
 * lazily built singleton shared by every consumer. Qualifiers keep apart beans of the same type,
 * such as the two OAuthManager singletons, the three TokenProvider bindings and the two
 * PasswordEncryptor bindings. Resolution happens on first use, so the order of the declarations in
 * the block does not matter.
 */
package fr.lantabex.pulsar.sdk.authentication.configuration

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.datasource.AnonymousSessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationManager
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.Dsp2AuthManager
import fr.lantabex.pulsar.sdk.authentication.datasource.GatewayASCaller
import fr.lantabex.pulsar.sdk.authentication.datasource.IcgServiceCaller
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.OAuthManager
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineOAuthManager
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineTokenProvider
import fr.lantabex.pulsar.sdk.authentication.datasource.PasswordEncryptor
import fr.lantabex.pulsar.sdk.authentication.datasource.PasswordEncryptorWithOEAP
import fr.lantabex.pulsar.sdk.authentication.datasource.PasswordEncryptorWithPKCS1
import fr.lantabex.pulsar.sdk.authentication.datasource.RemoveUserRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.TokenProvider
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.ImageParser
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.anonymousBapiOauthManager
import fr.lantabex.pulsar.sdk.configuration.anonymousBapiTokenProvider
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiOauthManager
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiTokenProvider
import fr.lantabex.pulsar.sdk.configuration.bapiPasswordEncryptor
import fr.lantabex.pulsar.sdk.configuration.offlineBapiTokenProvider
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.UrlNormalizer
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Setting createdAtStart to false means no singleton here is built when Koin starts; each is built
 * on its first lookup.
 */
val authenticationModule = module(createdAtStart = false) {

    // Declared as a factory, so each get<GatewayASCaller>() builds a fresh caller with the shared
    // default OkHttpClient.
    factory {
        GatewayASCaller(
            get<ObjectMapper>(),
            get<OkHttpClient>(qualifier = okhttpClientDefault),
            get<Base64Encoder>(),
            get<PulsarConfiguration>(),
        )
    }

    factory {
        IcgServiceCaller(
            get<ObjectMapper>(),
            get<OkHttpClient>(qualifier = okhttpClientDefault),
            get<ImageParser>(),
            get<Base64Encoder>(),
            get<PulsarConfiguration>(),
        )
    }

    // The single Dsp2AuthManager instance is also bound as AuthenticationManager, so
    // SessionManager's unqualified get<AuthenticationManager>() receives this same object.
    single {
        Dsp2AuthManager(
            get<GatewayASCaller>(),
            get<IcgServiceCaller>(),
            get<PulsarConfiguration>(),
            get<PasswordEncryptor>(),
            get<SchedulerProvider>(),
            get<UrlNormalizer>(),
            get<TerminalIdProvider>(),
            get<NotificationProvider>(),
            androidContext().getString(R.string.h1),
            androidContext().packageName,
        )
    }.bind(AuthenticationManager::class)

    // Two separate OAuthManager singletons hold the authenticated and anonymous state apart, and
    // each lookup must name its qualifier.
    single(qualifier = authenticatedBapiOauthManager) { OAuthManager() }
    single(qualifier = anonymousBapiOauthManager) { OAuthManager() }

    single {
        SessionManager(
            get<AuthenticationManager>(),
            get<AuthenticationRegister>(),
            get<OAuthManager>(qualifier = authenticatedBapiOauthManager),
            get<KeepAliveManager>(),
            get<CacheManager>(),
            get<DiskCacheManager>(),
            get<CookieContract>(),
            get<SchedulerProvider>(),
            get<LoginUserManager>(),
            get<PulsarConfiguration>(),
            get<HashComputer>(),
        )
    }

    // Takes Dsp2AuthManager by its concrete type, which resolves to the same singleton that is
    // bound as AuthenticationManager.
    single {
        OfflineTokenProvider(
            get<PulsarConfiguration>(),
            get<Dsp2AuthManager>(),
            get<UserParameterDao>(),
            get<OfflineOAuthManager>(),
            get<ObjectMapper>(),
        )
    }

    single {
        OfflineOAuthManager()
    }

    // The authenticated TokenProvider is not a new object: it hands back the SessionManager
    // singleton.
    single<TokenProvider>(qualifier = authenticatedBapiTokenProvider) { get<SessionManager>() }
    single<TokenProvider>(qualifier = anonymousBapiTokenProvider) {
        // The qualifier-free get() calls are resolved from the types of the constructor
        // parameters; the third argument names the default OkHttpClient by its qualifier.
        AnonymousSessionManager(
            get(qualifier = anonymousBapiOauthManager),
            get(),
            get(okhttpClientDefault),
            get()
        )
    }
    // The offline TokenProvider aliases the OfflineTokenProvider singleton in the same way.
    single<TokenProvider>(qualifier = offlineBapiTokenProvider) { get<OfflineTokenProvider>() }

    single {
        PasswordEncryptorWithOEAP(
            get<PulsarConfiguration>().authenticationConfiguration.icgCertificate,
            get<Base64Encoder>(),
            get<RandomManager>(),
            { androidContext().assets.open(it) }
        )
    }.bind(PasswordEncryptor::class)

    // This PKCS1 encryptor uses the BAPI certificate and can only be obtained through the
    // bapiPasswordEncryptor qualifier.
    single<PasswordEncryptor>(qualifier = bapiPasswordEncryptor) {
        PasswordEncryptorWithPKCS1(
            get<PulsarConfiguration>().authenticationConfiguration.bapiCertificate,
            get<Base64Encoder>(),
            get<RandomManager>(),
            { androidContext().assets.open(it) }
        )
    }

    // Each of the two registers keeps one shared instance, built on the common SchedulerProvider.
    single { AuthenticationRegister(get<SchedulerProvider>()) }

    single { RemoveUserRegister(get<SchedulerProvider>()) }
}
