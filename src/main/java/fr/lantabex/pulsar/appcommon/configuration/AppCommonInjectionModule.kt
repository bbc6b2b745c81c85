package fr.lantabex.pulsar.appcommon.configuration

import android.app.Application
import fr.lantabex.pulsar.appcommon.ui.controller.PulsarTerminalIdProvider
import fr.lantabex.pulsar.appcommon.ui.deeplink.DeepLinkTutorialContract
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.AppDynamicsProvider
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.AppDynamicsWrapper
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.PulsarPerformanceManager
import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.securPassNavigationProviderLegacy
import fr.lantabex.pulsar.sdk.configuration.securPassStateProviderLegacy
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLinkTutorialStepManager
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.CrashlyticsProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Koin module of the AppCommon project.
 */
val appCommonModule = module {
    // The in-app tutorials and their step presenters.
    includes(appCommonTutorialModule)
    // Factory, so every injection gets a new presenter and none of them keeps state between
    // screens. Its five constructor arguments are resolved by type from the loaded modules.
    factory(definition = EXTRA_MENU_PRESENTER_FACTORY)
    // Qualified: the SecurPass module binds the unqualified providers; these are the legacy ones.
    single(qualifier = securPassNavigationProviderLegacy, definition = SECURPASS_NAVIGATION_PROVIDER_FACTORY)
    // Registered without a qualifier, unlike the two SecurPass definitions around it.
    single(definition = SECURPASS_DATA_UPDATER_FACTORY)
    single(qualifier = securPassStateProviderLegacy, definition = SECURPASS_STATE_PROVIDER_FACTORY)
    factory<DeepLinkTutorialContract.Presenter> { DeepLinkTutorialPresenterFactory.instance(this, it) }
    // One shared instance, resolvable both as PulsarDeepLinkTutorialStepManager and as
    // DeepLinkTutorialStepManager.
    single { PulsarDeepLinkTutorialStepManagerDefinition.instance(this, it) } bind DeepLinkTutorialStepManager::class
}

/**
 * Creates a [Module] to inject common components implementations required for SDK.
 *
 * @param app the application whose context is used by the created components
 * @param pulsarConf a generated [PulsarConfiguration]
 * @param block invoked with the performance manager once its providers are added
 *
 * @return a new [Module] with common app components like hash computer, etc.
 */
fun initLogging(
    app: Application,
    pulsarConf: PulsarConfiguration,
    block: (PulsarPerformanceManager) -> Unit,
): Module {
    // These instances are created here, outside Koin, so the performance manager and the module
    // below share the very same objects.
    val preferencesWrapper =
        AndroidUserPreferencesWrapper(app.applicationContext)
    val terminalIdProvider = PulsarTerminalIdProvider(app.applicationContext)
    val randomManager = RandomManager()
    val base64 = AndroidBase64Encoder
    val hashComputer = HashComputer(base64)
    val performanceManager =
        PulsarPerformanceManager(
            pulsarConf,
            preferencesWrapper,
            terminalIdProvider,
            randomManager,
            hashComputer,
        ).apply {
            // Both providers are added before block runs, so block always sees a manager with them
            // attached.
            addProviders(
                CrashlyticsProvider(pulsarConf),
                AppDynamicsProvider(
                    pulsarConf,
                    preferencesWrapper,
                    AppDynamicsWrapper(app.applicationContext),
                ),
            )
            // block runs synchronously inside initLogging, before the module is built or returned.
            block(this)
        }
    val mainKoinModule =
        module {
            // The definitions below only return the prebuilt instances. The factory therefore
            // still yields the same base64 object on every request.
            factory {
                base64
            } bind Base64Encoder::class
            single {
                hashComputer
            }
            single {
                preferencesWrapper
            }
            // bind lets code that asks for TerminalIdProvider receive this same instance.
            single {
                terminalIdProvider
            } bind TerminalIdProvider::class
            // Requests for ApplicationPerformanceManager get this manager, with its providers
            // already added.
            single {
                performanceManager
            } bind ApplicationPerformanceManager::class
            single {
                randomManager
            }
        }

    // The module is only returned here; it takes effect once the caller loads it into Koin.
    return mainKoinModule
}
