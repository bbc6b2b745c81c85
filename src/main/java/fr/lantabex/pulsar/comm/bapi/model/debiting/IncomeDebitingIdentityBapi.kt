package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Details of one income debiting. Dates stay as ISO text; every field may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class IncomeDebitingIdentityBapi @JsonCreator constructor(
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("dueDate") val dueDate: String? = null,
    @JsonProperty("amount") val amount: AmountBapi? = null,
    @JsonProperty("incomeDebitingStatusType") val incomeDebitingStatusType: ShortTypologyBapi? = null,
    @JsonProperty("incomeDebitingCancelDetail") val incomeDebitingCancelDetail: String? = null,
    @JsonProperty("updateStatusDate") val updateStatusDate: String? = null,
    @JsonProperty("cancelOriginType") val cancelOriginType: ShortTypologyBapi? = null,
    @JsonProperty("cancelReason") val cancelReason: String? = null,
    @JsonProperty("cancelDate") val cancelDate: String? = null,
    @JsonProperty("transactionReference") val transactionReference: String? = null,
    @JsonProperty("accountId") val accountId: AccountRefBapi? = null,
    @JsonProperty("topForbiddenAccount") val topForbiddenAccount: Boolean? = null,
    @JsonProperty("creditor") val creditor: CreditorBapi? = null,
    @JsonProperty("firstDirectDebitIndicator") val firstDirectDebitIndicator: Boolean? = null,
    @JsonProperty("mandateInformation") val mandateInformation: MandateInformationBapi? = null,
    @JsonProperty("sequenceType") val sequenceType: ShortTypologyBapi? = null,
    @JsonProperty("consentmentInformations") val consentmentInformations: IncomeDebitingConsentmentInformationsBapi? = null
)
