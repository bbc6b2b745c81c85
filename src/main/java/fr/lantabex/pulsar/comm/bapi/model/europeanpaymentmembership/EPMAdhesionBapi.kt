/*
 * HAL interaction resource wrapping optional membership characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Data-class equality and hashCode use only characteristics; state inherited from
 * HalInteractionResource is ignored.
 */
data class EPMAdhesionBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics : EPMAdhesionCharacteristicsBapi? = null
) : HalInteractionResource()
