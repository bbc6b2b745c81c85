/*
 * Registers the app's own implementations of two SDK interfaces in a Koin module.
 */
package fr.lantabex.pulsar.app.configuration

import fr.lantabex.pulsar.app.startup.NoOpStartUpLongClickController
import fr.lantabex.pulsar.app.ui.controller.PulsarInfoProvider
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.startup.StartUpLongClickController
import org.koin.dsl.module

private val pulsarAppModule = module {
    // Factory: each injection gets a new controller.
    factory<StartUpLongClickController> { NoOpStartUpLongClickController() }
    // Single: one provider is shared by all injections.
    single<InformationProvider> { PulsarInfoProvider() }
}

internal fun getPulsarAppModule() = pulsarAppModule
