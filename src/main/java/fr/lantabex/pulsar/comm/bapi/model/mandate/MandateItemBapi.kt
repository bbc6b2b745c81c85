/*
 * Jackson model pairing a mandate's identification and characteristics; the identity property is
 * read and written under the JSON key "characteristics".
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class MandateItemBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: MandateIdentificationBapi? = null,
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val identity: MandateCharacteristicsBapi? = null,
)
