/*
 * Models one transfer as a JSON resource. Jackson builds it through the annotated constructor and
 * reads each value back through a getter under the same key, so reading and writing use one set of
 * names. The values are kept in nested types for the parties, the one-off or standing schedule,
 * the status and the amount.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every parameter is nullable and defaults to null, so a JSON field that is absent leaves that
 * property null. Both uniqueTransfer and standingTransfer can be set together, or neither.
 */
data class TransferBapi @JsonCreator constructor(
    @JsonProperty("transferId") @get:JsonProperty("transferId") val transferId: IdBapi? = null,
    @JsonProperty("creationDateTime") @get:JsonProperty("creationDateTime") val creationDateTime: String? = null,
    @JsonProperty("debtor") @get:JsonProperty("debtor") val debtor: DebtorCreditorBapi? = null,
    @JsonProperty("creditor") @get:JsonProperty("creditor") val creditor: DebtorCreditorBapi? = null,
    @JsonProperty("remittanceInformation") @get:JsonProperty("remittanceInformation") val remittanceInformation: String? = null,
    @JsonProperty("uniqueTransfer") @get:JsonProperty("uniqueTransfer") val uniqueTransfer: UniqueTransferBapi? = null,
    @JsonProperty("standingTransfer") @get:JsonProperty("standingTransfer") val standingTransfer: StandingTransferBapi? = null,
    @JsonProperty("transferType") @get:JsonProperty("transferType") val transferType: ShortTypologyBapi? = null,
    @JsonProperty("transferStatus") @get:JsonProperty("transferStatus") val transferStatus: TransferStatusBapi? = null,
    @JsonProperty("frequencyType") @get:JsonProperty("frequencyType") val frequencyType: ShortTypologyBapi? = null,
    @JsonProperty("amount") @get:JsonProperty("amount") val amount: AmountBapi? = null,
    @JsonProperty("isAlterable") @get:JsonProperty("isAlterable") val isAlterable: Boolean? = null,
    @JsonProperty("confirmationInformation") @get:JsonProperty("confirmationInformation") val confirmationInformation: String? = null
) : HalSingleResource()
