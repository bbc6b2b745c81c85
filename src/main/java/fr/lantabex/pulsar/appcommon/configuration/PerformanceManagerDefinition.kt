/*
 * Adapts an already created PulsarPerformanceManager into a Koin definition function, letting the
 * container serve that object instead of building its own.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.utils.analytics.performance.PulsarPerformanceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition always returning the given [PulsarPerformanceManager].
 */
internal class PerformanceManagerDefinition(
    private val pulsarPerformanceManager: PulsarPerformanceManager
) : (Scope, ParametersHolder) -> PulsarPerformanceManager {
    /**
     * Both arguments go unused, so every resolution shares the one injected manager.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PulsarPerformanceManager =
        pulsarPerformanceManager
}
