/*
 * Builds the FraudAlertRepository from two API clients, fraud alert and fraud center, both
 * resolved by type from the Koin scope on each invocation.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FraudAlertRepositoryFactory {

    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FraudAlertRepository =
        FraudAlertRepository(
            fraudAlertApi = scope.get(),
            fraudCenterApi = scope.get(),
        )

    companion object {
        // One shared, stateless factory.
        val instance = FraudAlertRepositoryFactory()
    }
}
