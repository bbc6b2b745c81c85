/*
 * Declares a Koin module that binds shared services to their interfaces. Each single is built once
 * on first lookup, while the platform name is a factory that is rebuilt on every lookup.
 */
package fr.lantabex.pulsar.app.configuration

import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayHelper
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.NoOpIntradayHelper
import fr.lantabex.pulsar.app.ui.lifecycle.PulsarAirshipScreenProvider
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.NewsAndTipsTutorial
import fr.lantabex.pulsar.sdk.configuration.platformName
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentCallback
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.NotificationCookieConsentCallback
import fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenProvider
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val pulsarCommonAppModule = module {

    // Consumers must ask for this String with the platformName qualifier, or Koin will not match
    // this binding.
    factory<String>(platformName) { "ANDROID" }

    single<CookieConsentCallback> {
        // Both constructor arguments are resolved by type from the Koin graph.
        NotificationCookieConsentCallback(get(), get())
    }

    single<AirshipScreenProvider> { PulsarAirshipScreenProvider() }

    single<IntradayHelper> { NoOpIntradayHelper() }

    singleOf(::NewsAndTipsTutorial)
}
