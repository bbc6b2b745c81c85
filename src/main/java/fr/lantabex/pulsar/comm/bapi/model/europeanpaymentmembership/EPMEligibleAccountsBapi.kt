/*
 * Middle layer of the eligible-account response, wrapping the characteristics object.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Parameter and getter annotations share one key for read and write.
 */
data class EPMEligibleAccountsBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: EPMEligibleAccountsCharacteristicsBapi? = null
) : HalInteractionResource()
