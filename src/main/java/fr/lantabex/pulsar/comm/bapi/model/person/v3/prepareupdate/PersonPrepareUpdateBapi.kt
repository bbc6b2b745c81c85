/*
 * Wraps a prepare-update request as one HAL resource, which Jackson builds through the annotated
 * constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A missing JSON key leaves the request null.
 */
data class PersonPrepareUpdateBapi @JsonCreator constructor(
    @JsonProperty("prepareUpdateRequest") val prepareUpdateRequest: PersonPrepareUpdateGlobalCharacteristicsBapi? = null,

    ) : HalSingleResource()
