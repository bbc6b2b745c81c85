/*
 * Describes a proposal as a JSON resource, with its identifier, label, product family typology and
 * creation date; Jackson binds it through the constructor when reading and through the getters
 * when writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * creationDate stays a raw string, so no date format is parsed or checked here, and every property
 * defaults to null when its key is absent.
 */
data class ProposalCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("proposalId")
    @get:JsonProperty("proposalId")
    val proposalId: IdBapi? = null,
    @JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null,
    @JsonProperty("distributionProductFamily")
    @get:JsonProperty("distributionProductFamily")
    val distributionProductFamily: ShortTypologyBapi? = null,
    @JsonProperty("creationDate")
    @get:JsonProperty("creationDate")
    val creationDate: String? = null
) : HalSingleResource()
