/*
 * Pairs a home loan folder identifier with an integer cooling-off period before signing, each
 * bound to its own JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Both fields are nullable and default to null, so one or both can be missing when the object is
 * built.
 */
data class CoolingOffPeriodBeforeSigningBapi @JsonCreator constructor(
    @param:JsonProperty("homeLoanFolderId")
    @get:JsonProperty("homeLoanFolderId")
    val homeLoanFolderId: IdBapi? = null,
    @param:JsonProperty("coolingOffPeriodBeforeSigning")
    @get:JsonProperty("coolingOffPeriodBeforeSigning")
    val coolingOffPeriodBeforeSigning: Int? = null
)
