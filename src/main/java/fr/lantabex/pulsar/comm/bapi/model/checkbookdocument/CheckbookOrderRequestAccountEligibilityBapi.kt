/*
 * Wraps one account's eligibility details under the JSON key characteristics, as a
 * HalSingleResource subclass; a missing key gives null characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class CheckbookOrderRequestAccountEligibilityBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CheckbookOrderRequestAccountEligibilityCharacteristicsBapi? = null,
) : HalSingleResource()
