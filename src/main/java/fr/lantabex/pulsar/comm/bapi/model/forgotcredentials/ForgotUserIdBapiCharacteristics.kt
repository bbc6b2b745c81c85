/*
 * Bundles the bank id and the optional person, subscriber and legal-entity parts of a
 * forgotten-user-id payload, each mapped by JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.forgotcredentials

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every part defaults to null, so callers must handle any combination being absent.
 */
data class ForgotUserIdBapiCharacteristics(
    @JsonProperty("bankId")
    val bankId: String? = null,

    @JsonProperty("physicalPersonCharacteristics")
    val physicalPersonCharacteristics: ForgotUserIdPersonCharacteristics? = null,

    @JsonProperty("subscriber")
    val subscriber: ForgotUserIdSubscriber? = null,

    @JsonProperty("legalEntityCharacteristics")
    val legalEntityCharacteristics: ForgotUserIdLegalEntity? = null
)
