/*
 * Creates an ApplicationTutorial from three dependencies resolved in the given Koin scope. The
 * account, cards, contact, extra menu and transfer step factories fetch this tutorial type.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplicationTutorialDefinition : (Scope, ParametersHolder) -> ApplicationTutorial {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationTutorial {
        // Each call builds a new tutorial. scope.get throws a Koin exception if any of the three
        // types has no definition reachable from the scope.
        return ApplicationTutorial(
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<PulsarConfiguration>(),
            scope.get<AccessibilityManager>(),
        )
    }

    companion object {
        val instance = ApplicationTutorialDefinition()
    }
}
