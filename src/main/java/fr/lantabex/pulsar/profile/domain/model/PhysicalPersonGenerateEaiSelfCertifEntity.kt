/*
 * Builds a PhysicalPersonGenerateEaiSelfCertifBapi payload from a resident flag, an optional
 * minor's id and a physical person record.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonBapiV3
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai.PhysicalPersonEaiCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai.PhysicalPersonGenerateEaiSelfCertifBapi

data class PhysicalPersonGenerateEaiSelfCertifEntity(
    val frenchResident: Boolean,
    val minorPhysicalPersonId : String? = null,
    val physicalPerson: PhysicalPersonBapiV3
){

    fun toPhysicalPersonGenerateEaiSelfCertifBapi() : PhysicalPersonGenerateEaiSelfCertifBapi {

        // The entity code always comes from the physical person. The id is minorPhysicalPersonId
        // when that is non-empty, and for null or "" it falls back to the person's own id. For
        // example, minor id "123" gives the person's entity code with id "123".
        val idBapi = IdentifierBapi(physicalPerson.physicalPerson?.identification?.physicalPersonId?.entityCode,
            if(minorPhysicalPersonId.isNullOrEmpty()) physicalPerson.physicalPerson?.identification?.physicalPersonId?.id else minorPhysicalPersonId)

        // frenchResident becomes the French self-certification indicator.
        val physicalPersonEaiCharacteristicsBapi = PhysicalPersonEaiCharacteristicsBapi(
            idBapi,
            frenchSelfcertificationIndicator = frenchResident
        )

        return PhysicalPersonGenerateEaiSelfCertifBapi(physicalPersonEaiCharacteristicsBapi)

    }

}
