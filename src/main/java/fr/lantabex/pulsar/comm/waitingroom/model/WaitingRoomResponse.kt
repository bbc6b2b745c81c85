/*
 * JSON body of the waiting-room reply. The "waiting-room" property maps to goToWaitingRoom both
 * when reading and when writing.
 */
package fr.lantabex.pulsar.comm.waitingroom.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.RestResource

data class WaitingRoomResponse @JsonCreator constructor(
    @JsonProperty("waiting-room") @get:JsonProperty("waiting-room") val goToWaitingRoom: Boolean) : RestResource
