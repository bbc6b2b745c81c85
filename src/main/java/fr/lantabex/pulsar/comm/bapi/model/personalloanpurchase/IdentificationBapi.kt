/*
 * Maps a personal loan synthesis view identifier to and from JSON through Jackson; a missing key
 * leaves it null.
 */
package fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class IdentificationBapi @JsonCreator constructor(
        @param:JsonProperty("personalLoanSynthesisViewId") @get:JsonProperty("personalLoanSynthesisViewId") val personalLoanSynthesisViewId: IdBapi? = null
) : HalSingleResource()
