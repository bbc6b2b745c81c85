/*
 * Produces a PulsarDeepLinkTutorialStepManager. The manager takes no constructor arguments, so
 * nothing is read from the scope.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.deeplink.PulsarDeepLinkTutorialStepManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PulsarDeepLinkTutorialStepManagerDefinition : (Scope, ParametersHolder) -> PulsarDeepLinkTutorialStepManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PulsarDeepLinkTutorialStepManager {
        // Each invoke constructs a new manager.
        return PulsarDeepLinkTutorialStepManager()
    }

    companion object {
        /**
         * Shared instance of this stateless definition.
         */
        val instance = PulsarDeepLinkTutorialStepManagerDefinition()
    }
}
