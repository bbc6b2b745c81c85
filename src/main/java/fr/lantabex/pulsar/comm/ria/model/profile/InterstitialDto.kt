package fr.lantabex.pulsar.comm.ria.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * RIA representation for the Interstitial content.
 *
 * @property legalMention the legal mention content.
 */
class InterstitialDto @JsonCreator constructor(
    @JsonProperty("title") @get:JsonProperty("title") val title: String?,
    @JsonProperty("message") @get:JsonProperty("message") val message: String?,
    @JsonProperty("phone_number") @get:JsonProperty("phone_number") val phone: String?,
    @JsonProperty("legal_mention") @get:JsonProperty("legal_mention") val legalMention: String?
) : HalSingleResource()
