package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Transferwise info
 *
 * @property additionalInformation Allows filling in unstructured information specific to the transfer
 * that the issuer wishes to communicate to the recipient.
 */
data class TransferWiseInformationBapi @JsonCreator constructor(
    @JsonProperty("additionalInformation")
    val additionalInformation: String? = null,
)
