/*
 * Top-level wrapper that nests the global prepare-update payload under the JSON key
 * prepareUpdateIncomesRequest.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Jackson builds it through this constructor, and a missing key leaves the field null.
 */
data class PhysicalPersonPrepareUpdateBapi @JsonCreator constructor(
    @JsonProperty("prepareUpdateIncomesRequest") val prepareUpdateIncomesRequest: PhysicalPersonPrepareUpdateGlobalCharacteristicsBapi? = null
) : HalSingleResource()
