/*
 * Holds the details of an initiated e-card. These are the enrollment and card identifiers, an
 * enrollment flag, the expiry date as raw text, a PEM public key and a masked account number.
 * Alongside them sit the nested contract id, characteristics and references objects.
 */
package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every property is nullable and defaults to null, so Jackson can build an instance from partial
 * JSON. The getter annotations keep the exact camel-case keys such as eCardContractId when
 * serialising.
 */
class ECardInitiateCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("eCardContractId") @get:JsonProperty("eCardContractId") val eCardContractId: ECardContractIdBapi? = null,
    @JsonProperty("enrollmentId") @get:JsonProperty("enrollmentId") val enrollmentId: String? = null,
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("enrollmentIndicator") @get:JsonProperty("enrollmentIndicator") val enrollmentIndicator: Boolean? = null,
    @JsonProperty("expirationDate") @get:JsonProperty("expirationDate") val expirationDate: String? = null,
    @JsonProperty("rsaPemPublicKey") @get:JsonProperty("rsaPemPublicKey") val rsaPemPublicKey: String? = null,
    @JsonProperty("eCardCharacteristics") @get:JsonProperty("eCardCharacteristics") val eCardCharacteristics: ECardCharacteristicsBapi? = null,
    @JsonProperty("eCardReferences") @get:JsonProperty("eCardReferences") val eCardReferences: ECardReferencesBapi? = null,
    @JsonProperty("primaryAccountNumberMask") @get:JsonProperty("primaryAccountNumberMask") val primaryAccountNumberMask: String? = null
) : HalSingleResource()
