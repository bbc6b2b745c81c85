/*
 * Declares the adhesion check as a Single that yields one EpiCheckEntity.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.transfer.domain.model.epi.EpiCheckEntity
import io.reactivex.rxjava3.core.Single

interface PayEpiRepository {
    fun checkAdhesion(): Single<EpiCheckEntity>
}
