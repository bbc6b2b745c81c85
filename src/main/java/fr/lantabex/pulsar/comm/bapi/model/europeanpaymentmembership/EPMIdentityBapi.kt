/*
 * Maps an enrollment identity JSON object into a data class holding an enrollment type and
 * optional payer and payee details. Any key missing from the JSON leaves its property null.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class EPMIdentityBapi
@JsonCreator constructor(
    @JsonProperty("enrollementType")
    val enrollementType : ShortTypologyBapi? = null,
    @JsonProperty("payerInformations")
    val payerInformations : EPMPayerInformationsBapi? = null,
    @JsonProperty("payeeInformations")
    val payeeInformations : EPMPayeeInformationsBapi? = null
)
