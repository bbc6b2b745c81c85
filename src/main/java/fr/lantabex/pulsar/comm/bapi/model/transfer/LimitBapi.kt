/*
 * Groups the limits for one transfer debtor.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Only the parameters are annotated, so output names come from the var property names, which match
 * the JSON keys here.
 */
data class LimitBapi @JsonCreator constructor(
    @param:JsonProperty("transferDebtorId")
    var transferDebtorId: IdBapi? = null,
    @param:JsonProperty("limits")
    var limits: ArrayList<LimitsBapi>? = null,
)
