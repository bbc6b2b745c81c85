/*
 * Koin definition that assembles MobPayUseCase from three repositories, the card data provider and
 * the NFC state, all looked up in the scope by type. Injection parameters are ignored.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.mobpay.MobPayUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MobPayUseCaseDefinition : Function2<Scope, ParametersHolder, MobPayUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MobPayUseCase =
            MobPayUseCase(
                    mobPayRepository = p1.get(),
                    userBapiRepository = p1.get(),
                    personBapiRepository = p1.get(),
                    cardDataProvider = p1.get(),
                    nfcState = p1.get()
            )
}
