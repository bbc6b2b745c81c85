package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.accountssdk.configuration.accountsSdkModule
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayHelper
import fr.lantabex.pulsar.cards.configuration.cardInjectionModule
import fr.lantabex.pulsar.checkbook.configuration.checkbookModule
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.cache.CacheCallBack
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.comm.ssl.TrustAllSslPinner
import fr.lantabex.pulsar.configuration.platformModule
import fr.lantabex.pulsar.contact.configuration.contactInjectionModule
import fr.lantabex.pulsar.contactblue.configuration.contactBlueInjectionModule
import fr.lantabex.pulsar.directdebit.configuration.directDebitInjectionModule
import fr.lantabex.pulsar.documentsblue.configuration.documentsBlueModule
import fr.lantabex.pulsar.docupload.configuration.docUploadModule
import fr.lantabex.pulsar.insurancesblue.configuration.insurancesBlueInjectionModule
import fr.lantabex.pulsar.insurancessdk.configuration.insurancesSdkModule
import fr.lantabex.pulsar.login.configuration.loginModule
import fr.lantabex.pulsar.loyaltyblue.configuration.loyaltyBlueInjectionModule
import fr.lantabex.pulsar.profile.configuration.profileInjectionModule
import fr.lantabex.pulsar.profilesdk.configuration.profileSdkInjectionModule
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.promo.configuration.promoInjectionModule
import fr.lantabex.pulsar.quickbalancesdk.configuration.quickBalanceModule
import fr.lantabex.pulsar.requestblue.configuration.requestsBlueInjectionModule
import fr.lantabex.pulsar.risk.configuration.riskInjectionModule
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModule
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AppNavigationProvider
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import fr.lantabex.pulsar.sdkblue.configuration.sdkBlueInjectionModule
import fr.lantabex.pulsar.securpass.configuration.securPassInjectionModule
import fr.lantabex.pulsar.smartwithdrawal.configuration.smartWithdrawalInjectionModule
import fr.lantabex.pulsar.sponsorship.configuration.sponsorshipModule
import fr.lantabex.pulsar.subscription.configuration.subscriptionInjectionModule
import fr.lantabex.pulsar.subscriptionmanagement.configuration.subscriptionManagementModule
import androidx.work.WorkManager
import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.sdk.authentication.configuration.AppCredentials
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenProvider
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.subscriptionmanagement.configuration.proposalFolderIdQualifier
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every definition of the Koin modules that PulsarApp loads (those of the packages in the build, in its
 * order) can be created: each presenter, view model, use case, repository and API the screens get resolves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class KoinGraphTest {

    /**
     * Modules still to add, in PulsarApp's order, when their packages land in the build: appcommon's
     * `initLogging(...)` module (first), transferInjectionModule, accountsModule, settingsInjectionModule (their
     * packages are in the build, their modules still being mended), envInjectionModule(), appCommonModule, getPulsarAppModule(), pulsarCommonAppModule, coachInjectionModule,
     * getGreenCoachModule(); and app's `injectionModules` in place of the brand modules below. Until then
     * [standInsOfModulesStillToAdd] gives what they declare and the loaded definitions get: drop each line
     * when its module is added here.
     */
    private val modulesStillToAdd: List<Module> = emptyList()

    private val standInsOfModulesStillToAdd: Module get() = module {
        // appcommon's initLogging module
        single { HashComputer(AndroidBase64Encoder) }
        single { AndroidUserPreferencesWrapper(androidContext()) }
        single { RandomManager() }
        single { standIn<TerminalIdProvider>() }
        single { standIn<ApplicationPerformanceManager>() }
        // appCommonModule
        single { standIn<SecurPassDataUpdater>() }
        single(securPassStateProviderLegacy) { standIn<SecurPassStateProvider>() }
        single(securPassNavigationProviderLegacy) { standIn<SecurPassNavigationProvider>() }
        // app's getPulsarAppModule(), pulsarCommonAppModule, injectionModules
        single { standIn<InformationProvider>() }
        single { standIn<AirshipScreenProvider>() }
        single { standIn<IntradayHelper>() }
        factory(platformName) { "ANDROID" }
        single<MyRequestsUseCase> { get(proposalFolderIdQualifier) }
    }

    /** PulsarApp's loadPulsarFeatures list, packages in the build only (brand modules = app's injectionModules). */
    private val featureModules: List<Module> get() = listOf(
        authenticationModule, loginModule, securPassInjectionModule, cardInjectionModule, accountsSdkModule,
        quickBalanceModule, contactInjectionModule, profileInjectionModule, profileSdkInjectionModule,
        promoInjectionModule, riskInjectionModule, insurancesSdkModule,
        sdkBlueInjectionModule, smartWithdrawalInjectionModule, documentsBlueModule, contactBlueInjectionModule,
        insurancesBlueInjectionModule, requestsBlueInjectionModule, loyaltyBlueInjectionModule,
        subscriptionInjectionModule, subscriptionManagementModule, platformModule, directDebitInjectionModule,
        checkbookModule, docUploadModule, sponsorshipModule
    ) + modulesStillToAdd + (if (modulesStillToAdd.isEmpty()) listOf(standInsOfModulesStillToAdd) else emptyList())

    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun `every definition of the loaded modules resolves`() {
        val app = RuntimeEnvironment.getApplication()
        val credentials = standIn<AppCredentials>()
        val conf = standIn<PulsarConfiguration>(
            "getModules" to emptyList<ModuleConfiguration>(), "getUserParameters" to UserParameters(),
            "getBanks" to emptyList<Any>(), "getAuthenticationConfiguration" to AuthenticationConfiguration(
                credentials, credentials, credentials, "", "", "", "", redirectUrl = "", establishment = ""
            )
        )
        // What androidx.startup does at the app's start (where the manifest does not list it).
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        val koin = startKoin {
            androidContext(app)
            modules(
                createSchedulerModule(),
                createCommonInjectionModule(conf, TrustAllSslPinner(), standIn<CookieContract>(), SslErrorProceedHandler(false))
            )
        }.koin
        // loadPulsarFeatures, then the modules PulsarApp adds with the app's own objects.
        koin.loadModules(
            featureModules + listOf(
                createCacheCallbackModule(standIn<CacheCallBack>()),
                createAuthenticationProviderModule(standIn<LoginAuthentProvider>()),
                createSessionModule(standIn<OnSessionTimeOutListener>()),
                createNavigationModule(standIn<NavigationContract>(), standIn<AppNavigationProvider>()),
                createMessagingServiceModule(emptyList())
            )
        )
        // The e-mail incitement screen opens once the flow has chosen an e-mail.
        koin.get<ProfileSdkUseCase>().setSelectedMedia(Email())
        val rootScope = koin.scopeRegistry.rootScope.scopeQualifier
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == rootScope }
            .mapNotNull { definition ->
                val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                val root = error?.let { generateSequence(it) { cause -> cause.cause }.last() }
                if (root == null || root is NoParameterFoundException || root is DefinitionParameterException) null
                else "$definition\n    -> $root"
            }
        assertTrue("${failures.size} definitions fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /** An interface whose methods answer [answers] by name, else null: the app's objects the test has not. */
    private inline fun <reified T : Any> standIn(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            answers.toMap()[method.name] ?: when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> false
                "toString" -> T::class.java.simpleName
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as T
}
