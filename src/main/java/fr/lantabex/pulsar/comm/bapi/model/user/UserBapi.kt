/*
 * Gathers a user's identification, subscriber, connection, names and physical-person identifier,
 * with JSON "name" and "firstName" mapped to userLastName and userFirstName.
 */
package fr.lantabex.pulsar.comm.bapi.model.user

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every parameter has a default, so UserBapi() needs no arguments; Kotlin evaluates the nested
 * defaults on each call.
 */
data class UserBapi @JsonCreator constructor(
        @JsonProperty("identification") val identityBapi: UserIdBapi = UserIdBapi(),
        @JsonProperty("subscriber") val subscriber: SubscriberBapi = SubscriberBapi(),
        @JsonProperty("connection") val connection: UserConnectionBapi = UserConnectionBapi(),
        @JsonProperty("name") val userLastName: String = "",
        @JsonProperty("firstName") val userFirstName: String = "",
        @JsonProperty("physicalPersonId") val physicalPersonId: PersonIdBapi = PersonIdBapi()
) : HalSingleResource()
