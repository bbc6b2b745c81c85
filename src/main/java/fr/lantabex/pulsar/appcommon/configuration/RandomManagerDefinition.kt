/*
 * Wraps one RandomManager as a Koin definition function that hands the container that same object
 * every time.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.utils.RandomManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition always returning the given [RandomManager].
 */
internal class RandomManagerDefinition(
    private val randomManager: RandomManager
) : (Scope, ParametersHolder) -> RandomManager {
    /**
     * Neither argument affects the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RandomManager = randomManager
}
