/*
 * Describes one e-card as read back. It holds a label, merchant name and status, creation and
 * expiration dates as raw strings, and its identifiers, a PEM public key and a data block. It also
 * holds spending limits and remaining availability, each as an AmountBapi plus a transaction
 * count. ECardReadingBapi nests it under characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * All fourteen properties are nullable and default to null, so a key missing from the JSON leaves
 * that field null, and callers must check before comparing available figures with limits. Dates
 * and status are kept unparsed, and the counts are Int, so JSON counts beyond Int range fail to
 * bind.
 */
class ECardReadingCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("eCardExpirationDate") @get:JsonProperty("eCardExpirationDate") val eCardExpirationDate: String? = null,
    @JsonProperty("eCardLimitAmount") @get:JsonProperty("eCardLimitAmount") val eCardLimitAmount: AmountBapi? = null,
    @JsonProperty("eCardLimitTransactionsNumber") @get:JsonProperty("eCardLimitTransactionsNumber") val eCardLimitTransactionsNumber: Int? = null,
    @JsonProperty("eCardLabel") @get:JsonProperty("eCardLabel") val eCardLabel: String? = null,
    @JsonProperty("enrollmentId") @get:JsonProperty("enrollmentId") val enrollmentId: String? = null,
    @JsonProperty("eCardId") @get:JsonProperty("eCardId") val eCardId: String? = null,
    @JsonProperty("rsaPemPublicKey") @get:JsonProperty("rsaPemPublicKey") val rsaPemPublicKey: String? = null,
    @JsonProperty("eCardStatus") @get:JsonProperty("eCardStatus") val eCardStatus: String? = null,
    @JsonProperty("eCardMerchantName") @get:JsonProperty("eCardMerchantName") val eCardMerchantName: String? = null,
    @JsonProperty("eCardAvailableAmount") @get:JsonProperty("eCardAvailableAmount") val eCardAvailableAmount: AmountBapi? = null,
    @JsonProperty("eCardAvailableTransactionsNumber") @get:JsonProperty("eCardAvailableTransactionsNumber") val eCardAvailableTransactionsNumber: Int? = null,
    @JsonProperty("eCardCreationDate") @get:JsonProperty("eCardCreationDate") val eCardCreationDate: String? = null,
    @JsonProperty("eCardDataBlock") @get:JsonProperty("eCardDataBlock") val eCardDataBlock: String? = null,
    @JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null
) : HalSingleResource()
