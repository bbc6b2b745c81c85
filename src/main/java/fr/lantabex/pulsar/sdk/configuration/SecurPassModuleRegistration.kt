/*
 * Adds three ready-made SecurPass objects to a Koin module as singletons, so lookups return the
 * instances given to the constructor. The class is itself a function of Module, so invoking it on
 * a module just runs the private extension.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import org.koin.core.module.Module

class SecurPassModuleRegistration(
    private val securPassDataUpdater: SecurPassDataUpdater,
    private val securPassNavigationProvider: SecurPassNavigationProvider,
    private val securPassStateProvider: SecurPassStateProvider
) : (Module) -> Unit{

    private fun Module.registerSecurPassBeans() {
        // Navigation and state providers use the legacy qualifiers, while the data updater is
        // bound by type alone.
        single(qualifier = securPassNavigationProviderLegacy) {
            securPassNavigationProvider
        }
        single {
            securPassDataUpdater
        }
        single(qualifier = securPassStateProviderLegacy) {
            securPassStateProvider
        }
    }

    override fun invoke(module: Module) {
        module.registerSecurPassBeans()
    }

}
