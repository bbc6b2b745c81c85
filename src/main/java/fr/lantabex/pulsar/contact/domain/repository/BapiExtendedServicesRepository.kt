/*
 * Fetches the services the current user can access, using the bank code and tracking id from the
 * shared configuration, and maps the API reply to a list of mission types.
 */
package fr.lantabex.pulsar.contact.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.extendedservice.ExtendedServiceApi
import fr.lantabex.pulsar.contact.domain.mapper.ExtendedServiceMapper
import fr.lantabex.pulsar.contact.domain.model.extendedservice.MissionType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

import io.reactivex.rxjava3.core.Single

internal class BapiExtendedServicesRepository(
    private val apiFacade: ExtendedServiceApi,
    private val configuration: PulsarConfiguration,
    private val extendedServiceMapper: ExtendedServiceMapper
) {
    fun loadAccessibleServices(): Single<List<MissionType>> {
        // A null tracking id is sent as an empty string rather than failing, while the bank code
        // is passed unchanged.
        return apiFacade.getAccessibleServices(
            bankCode = configuration.userParameters.bankCode,
            trackingId = configuration.userParameters.trackingId.orEmpty()
        ).map {
            extendedServiceMapper.mapAccessibleServices(it)
        }
    }
}
