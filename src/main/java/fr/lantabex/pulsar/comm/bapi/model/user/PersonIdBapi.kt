/*
 * Maps JSON keys "entityCode" and "id" to codeEtab and personId; empty-string defaults let
 * SubscriberBapi and UserBapi use PersonIdBapi() as a default.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PersonIdBapi @JsonCreator constructor(
        @JsonProperty("entityCode") val codeEtab: String = "",
        @JsonProperty("id") val personId: String = ""
) : HalSingleResource()
