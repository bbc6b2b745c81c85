package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.coach.domain.repository.MerchantMenigaRepository
import fr.lantabex.pulsar.coach.domain.usecase.CoachSubscriptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachSubscriptionsUseCase. */
internal val coachSubscriptionsUseCase: Scope.(ParametersHolder) -> CoachSubscriptionsUseCase = {
    CoachSubscriptionsUseCase(
        get<MerchantMenigaRepository>(),
        get<TransactionRepository>()
    )
}
