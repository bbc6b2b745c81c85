/*
 * Exposes a given PulsarTerminalIdProvider to Koin as a definition function, so the container
 * returns that object whenever the type is resolved.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.controller.PulsarTerminalIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition always returning the given [PulsarTerminalIdProvider].
 */
internal class TerminalIdProviderDefinition(
    private val terminalIdProvider: PulsarTerminalIdProvider
) : (Scope, ParametersHolder) -> PulsarTerminalIdProvider {
    /**
     * Scope and parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PulsarTerminalIdProvider = terminalIdProvider
}
