/*
 * Pairs an entity code with an id; coreId joins them with a hyphen, or gives the id alone when
 * either is empty.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdBapi @JsonCreator constructor(
    @JsonProperty("entityCode")
    override val entityCode: String? = "",
    @JsonProperty("id")
    override val id: String? = "",
): CoreId
