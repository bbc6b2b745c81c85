/*
 * Wraps the adhesion conversion as an RxJava Function so it can be passed to map on a stream of
 * EpiAdhesionBapi values.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.payepi.EpiAdhesionBapi
import fr.lantabex.pulsar.transfer.domain.model.epi.EpiAdhesionEntity
import fr.lantabex.pulsar.transfer.domain.model.epi.toAdhesionEntity
import io.reactivex.rxjava3.functions.Function

internal object EpiAdhesionMapper : Function<EpiAdhesionBapi, EpiAdhesionEntity> {
    override fun apply(adhesion: EpiAdhesionBapi): EpiAdhesionEntity {
        return adhesion.toAdhesionEntity()
    }
}
