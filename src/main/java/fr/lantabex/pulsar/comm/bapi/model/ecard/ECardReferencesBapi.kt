/*
 * Pairs an e-card identifier with its data block, as nested in the initiate characteristics under
 * eCardReferences.
 */
package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both keys are optional, and each maps to a nullable string written back under the same name.
 */
class ECardReferencesBapi  @JsonCreator constructor(
    @JsonProperty("eCardDataBlock") @get:JsonProperty("eCardDataBlock") val eCardDataBlock: String? = null,
    @JsonProperty("eCardId") @get:JsonProperty("eCardId") val eCardId: String? = null
):  HalSingleResource()
