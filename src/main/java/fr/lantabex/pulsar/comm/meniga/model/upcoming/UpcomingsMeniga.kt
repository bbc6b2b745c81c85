/*
 * Wraps a list of upcoming entries together with their meta block, which Jackson reads from the
 * data and meta keys.
 */
package fr.lantabex.pulsar.comm.meniga.model.upcoming

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.model.MetaMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Unlike the entry class, both properties here are non-null and have no default.
 */
data class UpcomingsMeniga @JsonCreator constructor
(
	@JsonProperty("data") val data: List<UpcomingMeniga>,
	@JsonProperty("meta") val meta: MetaMeniga
) : MenigaResource
