/*
 * Creates a QuickBalanceTutorial from the display features DAO, the Pulsar configuration and the
 * accessibility manager resolved in the Koin scope. HomeStepPresenterFactory fetches this type.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.QuickBalanceTutorial
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class QuickBalanceTutorialDefinition : (Scope, ParametersHolder) -> QuickBalanceTutorial {

    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickBalanceTutorial {
        // A new tutorial is built per call. A missing definition for any argument makes scope.get
        // throw.
        return QuickBalanceTutorial(
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<PulsarConfiguration>(),
            scope.get<AccessibilityManager>(),
        )
    }

    companion object {
        val instance = QuickBalanceTutorialDefinition()
    }
}
