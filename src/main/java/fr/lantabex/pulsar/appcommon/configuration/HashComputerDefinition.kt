/*
 * Adapts a single prebuilt HashComputer into a Koin definition function, so resolving it yields
 * that instance.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition always returning the given [HashComputer].
 */
internal class HashComputerDefinition(
    private val hashComputer: HashComputer
) : (Scope, ParametersHolder) -> HashComputer {
    /**
     * Scope and parameters are ignored; each resolution returns the constructor's object.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HashComputer = hashComputer
}
