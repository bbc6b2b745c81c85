/*
 * Exposes the PulsarSecurPassStateProvider held in the Koin scope as SecurPassStateProvider;
 * resolution fails unless that concrete type is defined.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SECURPASS_STATE_PROVIDER_FACTORY: Scope.(ParametersHolder) -> SecurPassStateProvider = {
    get<PulsarSecurPassStateProvider>()
}
