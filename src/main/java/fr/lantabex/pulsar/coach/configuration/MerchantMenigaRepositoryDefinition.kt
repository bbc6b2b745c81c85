package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.repository.MerchantMenigaRepository
import fr.lantabex.pulsar.comm.meniga.services.MerchantApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the MerchantMenigaRepository. */
internal val coachMerchantMenigaRepository: Scope.(ParametersHolder) -> MerchantMenigaRepository = {
    MerchantMenigaRepository(get<MerchantApi>())
}
