/*
 * Constructs the MobPayRepository from the card API, the dsp API and a configuration object, each
 * fetched from the Koin scope when invoke is called.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.repository.mobpay.MobPayRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MobPayRepositoryFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): MobPayRepository =
        MobPayRepository(
            cardApi = scope.get(),
            dspApi = scope.get(),
            configuration = scope.get(),
        )

    companion object {
        // Stateless, so one instance serves all calls.
        val instance = MobPayRepositoryFactory()
    }
}
