/*
 * Jackson-bound model of one user action on a proposal, holding its type, an application reference
 * and optional signature or collection details.
 */
package fr.lantabex.pulsar.comm.bapi.model.purchasefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The JSON key forCollecte is bound to the property forCollect for both reading and writing, so
 * serialized output keeps the forCollecte spelling; every field defaults to null when its key is
 * absent.
 */
data class UserActionsBapi @JsonCreator constructor(
    @param:JsonProperty("userActionType")
    @get:JsonProperty("userActionType")
    val userActionType: ShortTypologyBapi? = null,
    @param:JsonProperty("applicationRef")
    @get:JsonProperty("applicationRef")
    val applicationRef: String? = null,
    @param:JsonProperty("forSignature")
    @get:JsonProperty("forSignature")
    val forSignature: ForSignatureBapi? = null,
    @param:JsonProperty("forCollecte")
    @get:JsonProperty("forCollecte")
    val forCollect: ForCollectBapi? = null
) : HalSingleResource()
