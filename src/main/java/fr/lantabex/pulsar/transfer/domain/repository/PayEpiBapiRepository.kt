/*
 * Implements PayEpiRepository on top of PayEpiApi. The check response is converted to an
 * EpiCheckEntity inside the Single, and errors from the API pass through unchanged.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.payepi.PayEpiApi
import fr.lantabex.pulsar.transfer.domain.model.epi.EpiCheckEntity
import fr.lantabex.pulsar.transfer.domain.model.epi.toDomain
import io.reactivex.rxjava3.core.Single

class PayEpiBapiRepository(
    private val payEpiApi: PayEpiApi
) : PayEpiRepository {

    override fun checkAdhesion(): Single<EpiCheckEntity> {
        return payEpiApi.checkAdhesion().map {
            it.toDomain()
        }
    }
}
