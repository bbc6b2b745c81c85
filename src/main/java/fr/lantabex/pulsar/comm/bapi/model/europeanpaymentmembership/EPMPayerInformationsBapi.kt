/*
 * Describes the payer side of an enrollment: the payer's payment mean id and wallet id. Both are
 * optional strings and stay null when missing from the JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EPMPayerInformationsBapi
@JsonCreator constructor(
    @JsonProperty("payerPaymentMeanId")
    val payerPaymentMeanId : String? = null,
    @JsonProperty("walletId")
    val walletId : String? = null
)
