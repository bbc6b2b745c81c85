package fr.lantabex.pulsar.appcommon.configuration

import android.app.Application
import fr.lantabex.pulsar.appcommon.ui.controller.PulsarTerminalIdProvider
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.MenuStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.SettingsStepFragment
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.AppDynamicsProvider
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.AppDynamicsWrapper
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.PulsarPerformanceManager
import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.CrashlyticsProvider
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Partial injection module for app components needed by Pulsar SDK.
 */
private val appCommonModule =
    module {
        // factory builds a new presenter each time one is requested. Its five constructor
        // arguments are resolved by type from the loaded modules.
        factory(definition = EXTRA_MENU_PRESENTER_FACTORY)
        // Both tutorial step presenters share the same type, so each one is qualified by its fragment
        factory(named<MenuStepFragment>(), MENU_STEP_PRESENTER_FACTORY)
        factory(named<SettingsStepFragment>(), PRESENTER_FACTORY)
        // single keeps one instance per Koin application, created when it is first requested.
        single(definition = SECURPASS_NAVIGATION_PROVIDER_FACTORY)
        single(definition = SECURPASS_DATA_UPDATER_FACTORY)
        single(definition = SECURPASS_STATE_PROVIDER_FACTORY)
        single(definition = COACH_NOTIFICATIONS_ONBOARDING_APP_FACTORY)
        single(definition = GREEN_COACH_ONBOARDING_APP_FACTORY)
    }

/**
 * Returns the common module for injection.
 *
 * @return the injection module
 */
fun getAppCommonModule(): Module = appCommonModule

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
