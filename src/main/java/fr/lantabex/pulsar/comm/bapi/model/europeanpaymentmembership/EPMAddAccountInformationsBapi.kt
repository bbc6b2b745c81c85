/*
 * Gathers what an account addition needs: the account id, enrolment type, payment mean and payee
 * informations, each optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each key string, including "enrollementType", must match the wire name exactly, since Jackson
 * binds by it in both directions; renaming a property leaves the JSON unchanged.
 */
class EPMAddAccountInformationsBapi @JsonCreator constructor(
    @param:JsonProperty("accountId")
    @get:JsonProperty("accountId")
    val accountId : IdBapi? = null,
    @param:JsonProperty("enrollementType")
    @get:JsonProperty("enrollementType")
    val enrollementType : ShortTypologyBapi? = null,
    @param:JsonProperty("paymentMean")
    @get:JsonProperty("paymentMean")
    val paymentMean : EPMAddAccountPaymentMean? = null,
    @param:JsonProperty("payeeInformations")
    @get:JsonProperty("payeeInformations")
    val payeeInformations : EPMAdhesionPayeeInformationsBapi? = null
)
