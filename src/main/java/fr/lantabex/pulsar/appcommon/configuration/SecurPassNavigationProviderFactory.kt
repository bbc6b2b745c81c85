/*
 * Binds SecurPassNavigationProvider to the PulsarSecurPassNavigationProvider already resolvable in
 * the Koin scope; that concrete type needs its own definition, or resolution fails.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassNavigationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SECURPASS_NAVIGATION_PROVIDER_FACTORY: Scope.(ParametersHolder) -> SecurPassNavigationProvider = {
    get<PulsarSecurPassNavigationProvider>()
}
