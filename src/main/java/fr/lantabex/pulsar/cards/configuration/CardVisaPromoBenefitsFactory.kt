/*
 * Provides a CardVisaPromoBenefitsProvider backed by the card repository taken from the Koin
 * scope, and builds a new provider on every call.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.CardVisaPromoBenefitsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardVisaPromoBenefitsFactory {

    /**
     * Requires a CardRepository definition in the resolving scope.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardVisaPromoBenefitsProvider =
        CardVisaPromoBenefitsProvider(
            cardRepository = scope.get(),
        )

    companion object {
        val instance = CardVisaPromoBenefitsFactory()
    }
}
