/*
 * Forwards each call unchanged to InsurancesBapiRepository and returns that call's result. Callers
 * reach context, offers, reroute tokens, simulations and cache clearing through this one class
 * instead of using the repository directly.
 */
package fr.lantabex.pulsar.insurancesblue.domain.usecase

import fr.lantabex.pulsar.insurancesblue.domain.model.ContextEntity
import fr.lantabex.pulsar.insurancesblue.domain.model.JetonReroutageEntity
import fr.lantabex.pulsar.insurancesblue.domain.repository.InsurancesBapiRepository

class InsurancesUseCase(
    private val insurancesBapiRepository: InsurancesBapiRepository,
) {
    var currentId = ""

    /**
     * This is a getter, not a stored value, so each read calls the repository again and nothing is
     * cached here.
     */
    val agencyCode get() = insurancesBapiRepository.getAgencyCode()

    fun sendContext(contextEntity: ContextEntity) = insurancesBapiRepository.fetchContext(contextEntity)

    fun loadOffers() = insurancesBapiRepository.getInsurancesNoLife()

    fun rerouteWithToken(jetonReroutageEntity: JetonReroutageEntity) = insurancesBapiRepository.fetchRerouteToken(jetonReroutageEntity)

    /**
     * Both ids are nullable and are passed through as given, with no defaulting or checks at this
     * level.
     */
    fun fetchSimulations(
        bankId: String?,
        trackingId: String?,
    ) = insurancesBapiRepository.postSimulations(bankId, trackingId)

    fun clearSession() = insurancesBapiRepository.invalidateCaches()
}
