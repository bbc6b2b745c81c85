package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Decrit la personnalité morale
 *
 * @param marketingName  nom commercial de la PM
 * @param companyName  raison sociale
 */
data class LegalEntityCharacteristicBapi @JsonCreator constructor(
    @get:JsonProperty("marketingName")
    @param:JsonProperty("marketingName")
    val marketingName: String = "",
    @get:JsonProperty("companyName")
    @param:JsonProperty("companyName")
    val companyName: String = ""
)
