/*
 * Creates a WeroApplicationTutorial from the display features DAO, the Pulsar configuration and
 * the accessibility manager, all resolved in the given Koin scope.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.epi.WeroApplicationTutorial
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WeroApplicationTutorialDefinition : (Scope, ParametersHolder) -> WeroApplicationTutorial {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WeroApplicationTutorial {
        // Each invoke builds a new tutorial. Koin throws if any of the three dependencies has no
        // reachable definition.
        return WeroApplicationTutorial(
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<PulsarConfiguration>(),
            scope.get<AccessibilityManager>(),
        )
    }

    companion object {
        /**
         * One shared instance of this stateless definition.
         */
        val instance = WeroApplicationTutorialDefinition()
    }
}
