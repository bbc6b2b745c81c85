/*
 * Wires the Samsung enrollment use case to the card and mobPay repositories plus an object mapper
 * and a Base64 encoder, all looked up by type in the Koin scope.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.samsung.CardSamsungEnrollmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CardSamsungEnrollmentUseCaseFactory {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardSamsungEnrollmentUseCase =
        CardSamsungEnrollmentUseCase(
            cardRepository = scope.get(),
            mobPayRepository = scope.get(),
            objectMapper = scope.get(),
            base64Encoder = scope.get()
        )

    companion object {
        // Holds no state, so one shared instance serves every call.
        val instance = CardSamsungEnrollmentUseCaseFactory()
    }
}
