/*
 * Maps a JSON payload of a postal address and five typology codes onto a data class, with each
 * property bound to a fixed JSON key by @JsonProperty.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.PostalAddressBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every property is nullable and defaults to null, so an empty instance can be built; the
 * generated equals, hashCode and copy cover only these six constructor properties, not any state
 * inherited from HalSingleResource.
 */
data class PhysicalPersonKnowledgeCharacteristicsBapi(

    @JsonProperty("legalPostalAddress")
    val legalPostalAddress: PostalAddressBapi? = null,

    @JsonProperty("pcs4Insee")
    val pcs4Insee: ShortTypologyBapi? = null,

    @JsonProperty("incomeBracket")
    val incomeBracket: ShortTypologyBapi? = null,

    @JsonProperty("realEstateBracket")
    val realEstateBracket: ShortTypologyBapi? = null,

    @JsonProperty("savingsInvestmentsBracket")
    val savingsInvestmentsBracket: ShortTypologyBapi? = null,

    @JsonProperty("clientKnowledgeStatusType")
    val clientKnowledgeStatusType: ShortTypologyBapi? = null

) : HalSingleResource()
