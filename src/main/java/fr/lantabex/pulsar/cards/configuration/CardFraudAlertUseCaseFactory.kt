/*
 * Builds CardFraudAlertUseCase from two repositories, CardDataProvider and PulsarConfiguration,
 * all resolved from the Koin scope. The presenter factories in this package pull this use case
 * from the scope rather than building it themselves.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardFraudAlertUseCaseFactory : (Scope, ParametersHolder) -> CardFraudAlertUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardFraudAlertUseCase {
        // The repositories come first and the configuration last, following the use case's
        // constructor order.
        return CardFraudAlertUseCase(
            scope.get<FraudAlertRepository>(),
            scope.get<CardRepository>(),
            scope.get<CardDataProvider>(),
            scope.get<PulsarConfiguration>()
        )
    }
}
