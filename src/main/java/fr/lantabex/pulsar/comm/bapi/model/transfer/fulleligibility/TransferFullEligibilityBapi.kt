/*
 * Wraps one optional characteristics object under the JSON key caracteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * A missing caracteristics key deserializes to null, and the getter annotation keeps the same key
 * on output.
 */
data class TransferFullEligibilityBapi @JsonCreator constructor(
  @get:JsonProperty("caracteristics")
  @param:JsonProperty("caracteristics")
  val caracteristics: TransferFullEligibilityCharacteristicsBapi? = null,
) : HalInteractionResource()
