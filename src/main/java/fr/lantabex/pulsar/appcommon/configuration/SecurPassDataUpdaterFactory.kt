/*
 * Koin definition that creates a new PulsarSecurPassDataUpdater each time it runs, with no
 * dependencies, and exposes it as SecurPassDataUpdater.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassDataUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SECURPASS_DATA_UPDATER_FACTORY: Scope.(ParametersHolder) -> SecurPassDataUpdater = {
    PulsarSecurPassDataUpdater()
}
