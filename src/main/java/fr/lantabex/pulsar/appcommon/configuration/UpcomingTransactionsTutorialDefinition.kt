/*
 * Creates an UpcomingTransactionsTutorial from three dependencies resolved in the Koin scope.
 * Unlike the other definitions shown, this class is public, so code outside the module can use it.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations.UpcomingTransactionsTutorial
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpcomingTransactionsTutorialDefinition :
    (Scope, ParametersHolder) -> UpcomingTransactionsTutorial {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UpcomingTransactionsTutorial {
        // The arguments follow the constructor order: DAO, configuration, then accessibility
        // manager. Each call returns a new tutorial.
        return UpcomingTransactionsTutorial(
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<PulsarConfiguration>(),
            scope.get<AccessibilityManager>(),
        )
    }

    companion object {
        /**
         * Shared instance, safe to reuse because the class holds no state.
         */
        val instance = UpcomingTransactionsTutorialDefinition()
    }
}
