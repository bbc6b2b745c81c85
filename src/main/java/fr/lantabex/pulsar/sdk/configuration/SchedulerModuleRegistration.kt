/*
 * Registers scheduler and coroutine dispatcher providers as singletons on the Koin module it is
 * given. Invoking the object runs a private extension that declares both bindings, each under its
 * interface type.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.mvi.ApplicationDispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.ApplicationSchedulerProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.module.Module

/**
 * Registration of the module providing the [SchedulerProvider] and [DispatcherProvider] singletons.
 */
internal object SchedulerModuleRegistration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.registerProviders()
    }
}

/**
 * Register all schedulers.
 */
private fun Module.registerProviders() {
    // Declared as single, so every request for SchedulerProvider in this Koin context gets the
    // same ApplicationSchedulerProvider, created on first use.
    single<SchedulerProvider> { ApplicationSchedulerProvider() }
    single<DispatcherProvider> { ApplicationDispatcherProvider() }
}
