/*
 * Creates an ECardRepository around the eCard API client resolved from the Koin scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ECardRepositoryFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ECardRepository =
        ECardRepository(eCardApi = scope.get())

    companion object {
        // Stateless shared factory instance.
        val instance = ECardRepositoryFactory()
    }
}
