/*
 * Describes one entry of the enrolled-account list, pairing the account identifier and enrolment
 * channel with its payment mean and nested payee details. Jackson binds each property under one
 * key for both reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Any key may be absent and leaves its field null, and the payload must spell enrollementType
 * exactly this way.
 */
data class EPMAdhesionEnrolledAccountInformationBapi @JsonCreator constructor(

    /**
    Id compte externe
     */
    @JsonProperty("accountId")
    @get:JsonProperty("accountId")
    val accountId: IdentifierBapi? = null,

    /**
    Canal par lequel a été fait l'enrôlement d'un compte
     */
    @JsonProperty("enrollementType")
    @get:JsonProperty("enrollementType")
    val enrollementType: ShortTypologyBapi? = null,

    /**
    Données complémentaires liées au compte
     */
    @JsonProperty("paymentMean")
    @get:JsonProperty("paymentMean")
    val paymentMean: EPMPayementMeansKeyBapi? = null,

    @JsonProperty("payeeInformations")
    @get:JsonProperty("payeeInformations")
    val payeeInformations: EPMAdhesionPayeeInformationsBapi? = null
)
