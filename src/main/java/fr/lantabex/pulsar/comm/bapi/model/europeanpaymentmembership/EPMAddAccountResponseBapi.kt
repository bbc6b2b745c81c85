/*
 * Response model holding an addAccount body, alongside whatever HAL interaction data the inherited
 * base class carries.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

class EPMAddAccountResponseBapi @JsonCreator constructor(
    @param:JsonProperty("addAccount")
    @get:JsonProperty("addAccount")
    val addAccount: EPMAddAccountBapi? = null
) : HalInteractionResource()
