/*
 * Carries an operation's validation data read from JSON and turns it into query parameters through
 * toList. The technical id is kept on the object but never added to the list. The user indicator
 * is read from the JSON key userValidationIndicator but sent under the URL name
 * userDecisionIndicator.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Validation parameters of an operation.
 */
data class OperationTraysViewValidationParameters
@JsonCreator constructor(
    @JsonProperty("technicalIdString")
    val technicalIdString: String,
    @JsonProperty("decisionOperationCode")
    val decisionOperationCode: Int,
    @JsonProperty("userValidationIndicator")
    val userValidationIndicator: Boolean?
) {

    /**
     * Map the parameters to URL parameters.
     */
    fun toList(): List<Pair<String, String>> {
        // The decision code is always the first pair. For example, code 3 with indicator true
        // gives decisionOperationCode=3 and then userDecisionIndicator=true.
        val list = mutableListOf(
            PARAMETER_DECISION_OPERATION_CODE to decisionOperationCode.toString()
        )

        // A null indicator adds no pair at all, rather than the text "null".
        userValidationIndicator?.let { list.add(PARAMETER_USER_DECISION_INDICATOR to it.toString()) }

        return list
    }

    companion object {
        private const val PARAMETER_DECISION_OPERATION_CODE = "decisionOperationCode"
        private const val PARAMETER_USER_DECISION_INDICATOR = "userDecisionIndicator"
    }
}
