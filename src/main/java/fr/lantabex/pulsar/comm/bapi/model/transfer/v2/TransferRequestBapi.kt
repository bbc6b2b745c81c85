package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.DebtorCreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferStatusBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferIPInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferP2PInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferWiseInformationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Transfer Request DTO
 *
 *
 * @param transferId ID technique du virement
 * @param debtor   compte à débiter
 * @param creditor compte à créditer
 * @param remittanceInformation Libellé du virement
 * @param requestedExecutionDate Date d'exécution souhaitée du virement
 * @param standingTransfer Caractéristiques propres aux virements programmés ou automatiques
 * @param transferStatus Statut du virement
 * @param transferRequestType Type du virement
 * @param amount Montant du virement
 * @param categoryType Non obligatoire. Catégorie du virement
 * @param operationModeType Non obligatoire. Mode d'exécution du virement
 * @param iPInformation Non obligatoire. Informations IP du client
 * @param p2PInformation Non obligatoire
 * @param transferWiseInformation Non obligatoire
 */
data class TransferRequestBapi @JsonCreator constructor(
    @JsonProperty("transferId") @get:JsonProperty("transferId")
    val transferId: IdBapi? = null,
    @JsonProperty("debtor") @get:JsonProperty("debtor")
    val debtor: DebtorCreditorBapi? = null,
    @JsonProperty("creditor") @get:JsonProperty("creditor")
    val creditor: DebtorCreditorBapi? = null,
    @JsonProperty("remittanceInformation") @get:JsonProperty("remittanceInformation")
    val remittanceInformation: String? = null,
    @JsonProperty("requestedExecutionDate") @get:JsonProperty("requestedExecutionDate")
    val requestedExecutionDate: String? = null,
    @JsonProperty("standingTransfer") @get:JsonProperty("standingTransfer")
    val standingTransfer: StandingTransferRequestBapi? = null,
    @JsonProperty("transferStatus") @get:JsonProperty("transferStatus")
    val transferStatus: TransferStatusBapi? = null,
    @JsonProperty("transferRequestType") @get:JsonProperty("transferRequestType")
    val transferRequestType: ShortTypologyBapi? = null,
    @JsonProperty("amount") @get:JsonProperty("amount")
    val amount: AmountBapi? = null,
    @JsonProperty("transferCategoryType") @get:JsonProperty("transferCategoryType")
    val categoryType: ShortTypologyBapi? = null,
    @JsonProperty("transferOperationModeType") @get:JsonProperty("transferOperationModeType")
    val operationModeType: ShortTypologyBapi? = null,
    @JsonProperty("iPInformation") @get:JsonProperty("iPInformation")
    val iPInformation: TransferIPInformationBapi? = null,
    @JsonProperty("P2PInformation") @get:JsonProperty("P2PInformation")
    val p2PInformation: TransferP2PInformationBapi? = null,
    @JsonProperty("transferWiseInformation") @get:JsonProperty("transferWiseInformation")
    val transferWiseInformation: TransferWiseInformationBapi? = null
) : HalSingleResource()
