package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferIPInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferP2PInformationBapi

/**
 * Eligibility transfer result bapi model
 *
 * @property outboundTransferOperationModeType Type of the transfer operation
 * @property ipInformation Instant payment information
 * @property transferP2PInformation P2P (Person to person) transfer information
 * @property revolvingCreditInformation Revolving credit information
 * @property transferCreationModeOptions Transfer creation mode options
 */
data class EligibilityTransferResultBapi @JsonCreator constructor(
    @JsonProperty("outboundTransferOperationModeType")
    val outboundTransferOperationModeType: ShortTypologyBapi? = null,
    @JsonProperty("ipInformation")
    val ipInformation: TransferIPInformationBapi? = null,
    @JsonProperty("transferP2PInformation")
    val transferP2PInformation: TransferP2PInformationBapi? = null,
    @JsonProperty("revolvingCreditInformation")
    val revolvingCreditInformation: EligibilityRevolvingcreditInformationBapi? = null,
    @JsonProperty("transferCreationModeOptions")
    val transferCreationModeOptions: List<TransferCreationModeOptionBapi>? = null
)
