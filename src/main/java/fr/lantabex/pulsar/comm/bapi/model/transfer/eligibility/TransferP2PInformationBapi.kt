package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Class to inform P2P payment transfer.
 *
 * @property creditorP2PAdhesionIndicator informs whether the creditor is responsible for the payment service.
 * option whose value is 1 (yes), and otherwise 0 (no).
 * @property additionalInformation Unstructured information specific to the transfer that the issuer
 * wishes to communicate to the recipient.
 */
data class TransferP2PInformationBapi @JsonCreator constructor(
    @JsonProperty("creditorP2PAdhesionIndicator")
    val creditorP2PAdhesionIndicator: Boolean? = false,

    @JsonProperty("additionalInformation")
    val additionalInformation: String? = null,
)
