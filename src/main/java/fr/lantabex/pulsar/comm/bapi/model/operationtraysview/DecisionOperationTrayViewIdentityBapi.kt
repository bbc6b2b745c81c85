/*
 * Immutable JSON-bound snapshot of one decision operation in a tray view: user and administrator
 * decision flags, its reference account, current and initial amounts and item counts, error count,
 * creator, creation date and status. Jackson builds it through the annotated constructor and
 * writes it back through the getters, so each field keeps one JSON name in both directions.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All thirteen properties are nullable, so an absent JSON field becomes null by default instead of
 * failing. creationDate stays raw text with no date parsing. Data-class equality compares every
 * field, the Initial values included.
 */
data class DecisionOperationTrayViewIdentityBapi @JsonCreator constructor(
    @JsonProperty("decisionOperationCode")
    @get:JsonProperty("decisionOperationCode")
    val decisionOperationCode: ShortTypologyBapi?,
    @JsonProperty("userDecisionIndicator")
    @get:JsonProperty("userDecisionIndicator")
    val userDecisionIndicator: Boolean?,
    @JsonProperty("administratorDecisionIndicator")
    @get:JsonProperty("administratorDecisionIndicator")
    val administratorDecisionIndicator: Boolean?,
    @JsonProperty("operationReferenceAccount")
    @get:JsonProperty("operationReferenceAccount")
    val operationReferenceAccount: AccountRefBapi?,
    @JsonProperty("operationReferenceAccountLabel")
    @get:JsonProperty("operationReferenceAccountLabel")
    val operationReferenceAccountLabel: String?,
    @JsonProperty("operationAmount")
    @get:JsonProperty("operationAmount")
    val operationAmount: AmountBapi?,
    @JsonProperty("operationAmountInitial")
    @get:JsonProperty("operationAmountInitial")
    val operationAmountInitial: AmountBapi?,
    @JsonProperty("operationItemsNumber")
    @get:JsonProperty("operationItemsNumber")
    val operationItemsNumber: Int?,
    @JsonProperty("operationItemsNumberInitial")
    @get:JsonProperty("operationItemsNumberInitial")
    val operationItemsNumberInitial: Int?,
    @JsonProperty("operationItemsInErrorNumber")
    @get:JsonProperty("operationItemsInErrorNumber")
    val operationItemsInErrorNumber: Int?,
    @JsonProperty("creationDate")
    @get:JsonProperty("creationDate")
    val creationDate: String?,
    @JsonProperty("operationCreatorLabel")
    @get:JsonProperty("operationCreatorLabel")
    val operationCreatorLabel: String?,
    @JsonProperty("operationStatus")
    @get:JsonProperty("operationStatus")
    val operationStatus: ShortTypologyBapi?,
)
