/*
 * Maps a user role context to and from JSON, carrying only a nullable role type read from and
 * written under userRoleType.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class SubscriptionRoleContextViewMyApi @JsonCreator constructor(

    @get:JsonProperty("userRoleType")
    @JsonProperty("userRoleType")
    val type: ShortTypologyBapi? = null
)
