/*
 * Gives Koin a CardDataProvider built from the date manager found in the scope, and reads no
 * injection parameters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardDataProviderDefinition : Function2<Scope, ParametersHolder, CardDataProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardDataProvider =
            CardDataProvider(dateManager = p1.get())
}
