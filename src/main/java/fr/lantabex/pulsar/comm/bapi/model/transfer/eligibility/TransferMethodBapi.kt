package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Class qui contient les informations relatives au mode transfert.
 *
 * @property transferOperationModeType Id du mode d'operation du transfert.
 * @property iPInformation [TransferIPInformationBapi]
 */
data class TransferMethodBapi @JsonCreator constructor(

    @JsonProperty("id")
    val transferOperationModeType: ShortTypologyBapi? = null,

    @JsonProperty("iPInformation")
    val iPInformation: TransferIPInformationBapi? = null,

    @JsonProperty("transferP2PInformation")
    val transferP2PInformation: TransferP2PInformationBapi? = null,
)
