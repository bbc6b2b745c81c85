/*
 * Holds the notification views returned by a read, bound to the JSON key "items" as an array that
 * stays null when the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class ReadCardNotificationForNonEuroInEEEResponseBapi @JsonCreator constructor(
    @param:JsonProperty("items") @get:JsonProperty("items") val items: Array<CardNotificationForNonEuroInEEEViewBapi>? = null
) : HalSingleResource()
