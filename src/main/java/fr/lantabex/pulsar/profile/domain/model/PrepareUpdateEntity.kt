/*
 * Keeps the bank code, business act id and business act type read from either the physical-person
 * or the person variant of the prepare-update characteristics.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate.PersonPrepareUpdateCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate.PhysicalPersonPrepareUpdateCharacteristicsBapi

data class PrepareUpdateEntity(
    val bankCode: String,
    val businessActId: String,
    val businessActType: String
) {
    /**
     * A null response or any null link in the chain yields an empty string, so no field is ever
     * null. The two constructors differ only in reading physicalPersonId or personId.
     */
    constructor(bapi: PhysicalPersonPrepareUpdateCharacteristicsBapi?) : this(
        bankCode = bapi?.physicalPersonId?.entityCode ?: "",
        businessActId = bapi?.businessActId?.id ?: "",
        businessActType = bapi?.businessActType?.code ?: ""
    )

    constructor(bapi: PersonPrepareUpdateCharacteristicsBapi?) : this(
        bankCode = bapi?.personId?.entityCode ?: "",
        businessActId = bapi?.businessActId?.id ?: "",
        businessActType = bapi?.businessActType?.code ?: ""
    )
}
