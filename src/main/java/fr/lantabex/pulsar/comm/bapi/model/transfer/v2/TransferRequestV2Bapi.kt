/*
 * Maps a version 2 transfer request to and from JSON with Jackson, as one immutable data class
 * whose properties mostly hold nested model objects from the transfer, eligibility and v3
 * packages. Jackson builds instances through the annotated constructor when reading and reads the
 * annotated getters when writing, so both directions use the same JSON names. Every property is
 * nullable and defaults to null, so a document missing any key still deserializes and the absent
 * parts stay null.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.UniqueTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferIPInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferP2PInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferSepaInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.CreditorTransferRequestV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.EligibilityDebtorBapi

/**
 * Each parameter carries its key twice: on the constructor parameter for reading and on the getter
 * for writing. Three Kotlin names differ from their keys: amount is sent as "transferAmount",
 * categoryType as "transferCategoryType" and creationModeType as "transferCreationModeType".
 * Renaming a property therefore leaves the JSON unchanged, but changing a quoted key changes the
 * wire format. No rule here ties fields together, so standingTransfer and uniqueTransfer can both
 * be set or both be null.
 */
data class TransferRequestV2Bapi @JsonCreator constructor(
    @JsonProperty("transferId") @get:JsonProperty("transferId") val transferId: IdBapi? = null,
    @JsonProperty("externalReference") @get:JsonProperty("externalReference") val externalReference: String? = null,
    @JsonProperty("debtor") @get:JsonProperty("debtor") val debtor: EligibilityDebtorBapi? = null,
    @JsonProperty("creditor") @get:JsonProperty("creditor") val creditor: CreditorTransferRequestV2Bapi? = null,
    @JsonProperty("remittanceInformation") @get:JsonProperty("remittanceInformation") val remittanceInformation: String? = null,
    @JsonProperty("transferLabel") @get:JsonProperty("transferLabel") val transferLabel: String? = null,
    @JsonProperty("customizedTransferLabel") @get:JsonProperty("customizedTransferLabel") val customizedTransferLabel: String? = null,
    @JsonProperty("standingTransfer") @get:JsonProperty("standingTransfer") val standingTransfer: StandingTransferRequestBapi? = null,
    @JsonProperty("uniqueTransfer") @get:JsonProperty("uniqueTransfer") val uniqueTransfer: UniqueTransferBapi? = null,
    @JsonProperty("transferAmount") @get:JsonProperty("transferAmount") val amount: AmountBapi? = null,
    @JsonProperty("transferCategoryType") @get:JsonProperty("transferCategoryType") val categoryType: ShortTypologyBapi? = null,
    @JsonProperty("transferCreationModeType") @get:JsonProperty("transferCreationModeType") val creationModeType: ShortTypologyBapi? = null,
    @JsonProperty("ipInformation") @get:JsonProperty("ipInformation") val ipInformation: TransferIPInformationBapi? = null,
    @JsonProperty("p2pInformation") @get:JsonProperty("p2pInformation") val p2pInformation: TransferP2PInformationBapi? = null,
    @JsonProperty("revolvingCreditInformation") @get:JsonProperty("revolvingCreditInformation") val revolvingCreditInformation: TransferRevolvingCreditInformationV2Bapi? = null,
    @JsonProperty("inboundTransferOperationModeType") @get:JsonProperty("inboundTransferOperationModeType") val inboundTransferOperationModeType: ShortTypologyBapi? = null,
    @JsonProperty("frequencyType") @get:JsonProperty("frequencyType") val frequencyType: ShortTypologyBapi? = null,
    @JsonProperty("sepaInformation") @get:JsonProperty("sepaInformation") val sepaInformation: TransferSepaInformationBapi? = null
)
