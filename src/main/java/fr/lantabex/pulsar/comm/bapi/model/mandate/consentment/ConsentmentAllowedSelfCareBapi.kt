package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Actions possibles sur le consentement
 *
 * @property validate indicateur de validation du consentement
 * @property modify indicateur de modification du consenetement
 * @property revocate indicateur de résiliation du consentement
 * @property refuse indicateur de refus du consentement
 */
class ConsentmentAllowedSelfCareBapi @JsonCreator constructor(
    @JsonProperty("validateIndicator")
    @get:JsonProperty("validateIndicator")
    val validate: Boolean? = null,
    @JsonProperty("modifyIndicator")
    @get:JsonProperty("modifyIndicator")
    val modify: Boolean? = null,
    @JsonProperty("revocateIndicator")
    @get:JsonProperty("revocateIndicator")
    val revocate: Boolean? = null,
    @JsonProperty("refuseIndicator")
    @get:JsonProperty("refuseIndicator")
    val refuse: Boolean? = null,
)
