/*
 * Wraps one optional characteristics object under the JSON key "characteristics". Jackson builds
 * it through the annotated constructor, and a missing key leaves the value null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEViewIdentityBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CardNotificationForNonEuroInEEEViewCharacteristicsBapi? = null
) : HalSingleResource()
