/*
 * Koin definition for the SDK's SecurPassOnBoardingTransferReinstallManager, fed the Pulsar
 * configuration, a handler and a context from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SecurPassOnBoardingTransferReinstallManager]
 */
internal class SecurPassOnBoardingTransferReinstallManagerDefinition :
    Function2<Scope, ParametersHolder, SecurPassOnBoardingTransferReinstallManager> {

    companion object {
        val instance = SecurPassOnBoardingTransferReinstallManagerDefinition()
    }

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SecurPassOnBoardingTransferReinstallManager {
        // Each get() is independent, so Koin builds the handler through its own definition before
        // this constructor runs; a missing binding for any argument throws before the manager
        // exists.
        return SecurPassOnBoardingTransferReinstallManager(
            pulsarConfiguration = scope.get(),
            handler = scope.get(),
            context = scope.get()
        )
    }
}
