package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The status of this card.
 *
 * Technical name: eCardContractIdentityIndicators.
 */
class ECardContractIdentityIndicatorsBapi @JsonCreator constructor(
    /**
     * An indicator that determines if the virtual card can be initiated.
     */
    @JsonProperty("initiateECardIndicator")
    @get:JsonProperty("initiateECardIndicator")
    val initiateECardIndicator: Boolean? = null,
    /**
     * An indicator that determines if virtual card can be retrieved by the user.
     */
    @JsonProperty("getECardIndicator")
    @get:JsonProperty("getECardIndicator")
    val getECardIndicator: Boolean? = null,
    /**
     * An indicator that determines if the contract has been terminated.
     */
    @JsonProperty("terminationIndicator")
    @get:JsonProperty("terminationIndicator")
    val terminationIndicator: Boolean? = null,
    /**
     * An indicator that determines if the virtual card contract has been accepted.
     */
    @JsonProperty("contractSignedIndicator")
    @get:JsonProperty("contractSignedIndicator")
    val contractSignedIndicator: Boolean? = null,
) : HalSingleResource()
