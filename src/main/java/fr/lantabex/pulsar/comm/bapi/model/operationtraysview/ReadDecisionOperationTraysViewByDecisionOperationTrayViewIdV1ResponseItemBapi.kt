package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * List item of the response from API of Decision Operation Trays View By DecisionOperationTrayViewId V1.
 *
 * @property identification identification of the operation
 * @property identity identity of the operation
 * @property financialOperation Body of the operation
 * @property addingBeneficiary operation of adding a beneficiary
 */
data class ReadDecisionOperationTraysViewByDecisionOperationTrayViewIdV1ResponseItemBapi
/**
 * Jackson maps each JSON key to the same-named parameter. Every one is nullable, so an absent key
 * gives null instead of a failure. operationSupplied is kept as an unparsed string.
 */
@JsonCreator constructor(
    @JsonProperty("identification")
    val identification: DecisionOperationTrayViewIdentificationBapi?,
    @JsonProperty("identity")
    val identity: DecisionOperationTrayViewIdentityBapi?,
    @JsonProperty("operationSupplied")
    val operationSupplied: String?,
    @JsonProperty("financialOperation")
    val financialOperation: DecisionOperationTrayViewFinancialOperationBapi?,
    @JsonProperty("addingBeneficiary")
    val addingBeneficiary: DecisionOperationTrayViewAddingBeneficiaryBapi?
) : HalResource()
