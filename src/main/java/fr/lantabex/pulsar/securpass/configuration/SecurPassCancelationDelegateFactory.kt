/*
 * Builds a SecurPassCancelationDelegate for Koin from the PulsarConfiguration found in the scope;
 * parameters passed at injection time are not read.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassCancelationDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassCancelationDelegateFactory :
    Function2<Scope, ParametersHolder, SecurPassCancelationDelegate> {

    /**
     * Fails if no PulsarConfiguration can be resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassCancelationDelegate =
        SecurPassCancelationDelegate(scope.get<PulsarConfiguration>())
}
