/*
 * Koin definition that builds the Pulsar reinstall handler but hands it out under the SDK's
 * SecurPassOnBoardingTransferReinstallHandler type, so callers asking for that type receive the
 * Pulsar implementation.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallHandler
import fr.lantabex.pulsar.securpass.domain.reinstall.PulsarSecurPassOnBoardingTransferReinstallHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [PulsarSecurPassOnBoardingTransferReinstallHandler]
 */
internal class PulsarSecurPassOnBoardingTransferReinstallHandlerDefinition :
    Function2<Scope, ParametersHolder, SecurPassOnBoardingTransferReinstallHandler> {

    companion object {
        val instance = PulsarSecurPassOnBoardingTransferReinstallHandlerDefinition()
    }

    /**
     * The declared result is the SDK type rather than the concrete class, which lets this function
     * serve as a definition for that type; consumers only see the SDK type's members.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SecurPassOnBoardingTransferReinstallHandler {
        // Combines the Pulsar configuration, the SecurPass state use case and the OS deprecation
        // data, each taken from the scope by type.
        return PulsarSecurPassOnBoardingTransferReinstallHandler(
            pulsarConfiguration = scope.get(),
            securPassStateUseCase = scope.get(),
            osDeprecation = scope.get()
        )
    }
}
