/*
 * Maps the identification block of a user feature object view to and from JSON, holding only its
 * nullable id.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class UserFeatureObjectViewIdentificationMyApi @JsonCreator constructor(

    @get:JsonProperty("userFeatureObjectViewId")
    @JsonProperty("userFeatureObjectViewId")
    val userFeatureObjectViewId: IdBapi? = null
)
