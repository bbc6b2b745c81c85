/*
 * Jackson model joining a consent's identification and characteristics; both properties keep their
 * JSON key names when written and default to null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ConsentmentDetailItemBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: ConsentmentIdentificationBapi? = null,
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: ConsentmentCharacteristicsBapi? = null,
)
