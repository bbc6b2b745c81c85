/*
 * Koin definition that binds the SDK's SecurPassOnlyController type to a
 * PulsarSecurPassOnlyController built from the scope's tag manager and Pulsar configuration.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.securpass.ui.securpassonly.PulsarSecurPassOnlyController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [PulsarSecurPassOnlyController]
 */
internal class PulsarSecurPassOnlyControllerDefinition :
    Function2<Scope, ParametersHolder, SecurPassOnlyController> {

    companion object {
        /**
         * The class holds no state, so this single object is reused by every registration that
         * references it.
         */
        val instance = PulsarSecurPassOnlyControllerDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurPassOnlyController =
        PulsarSecurPassOnlyController(
            tagManager = scope.get(),
            pulsarConfiguration = scope.get()
        )
}
