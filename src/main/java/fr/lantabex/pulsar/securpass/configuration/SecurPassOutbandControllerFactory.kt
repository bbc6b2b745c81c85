/*
 * Wires the SecurPassOutbandController from a scheduler provider, the navigator, the
 * pending-transactions use case and the outband cache, all resolved by type from the calling
 * scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.ui.SecurPassNavigator
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController
import fr.lantabex.pulsar.securpass.ui.validation.outband.cache.PulsarSecurPassOutbandCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassOutbandControllerFactory : (Scope, ParametersHolder) -> SecurPassOutbandController {

    /**
     * The third argument has the deepest dependency chain of the four, since resolving it also
     * resolves the validation transaction use case and everything that use case needs.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): SecurPassOutbandController = SecurPassOutbandController(
        scope.get<SchedulerProvider>(),
        scope.get<SecurPassNavigator>(),
        scope.get<SecurPassRetrievePendingTransactionsUseCase>(),
        scope.get<PulsarSecurPassOutbandCache>()
    )
}
