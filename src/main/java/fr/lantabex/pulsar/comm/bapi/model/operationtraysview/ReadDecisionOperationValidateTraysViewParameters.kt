package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

/**
 * Parameters of the list of operations to validate.
 */
object ReadDecisionOperationValidateTraysViewParameters : ReadDecisionOperationTraysViewParameters(
    OPERATION_CODE_VALIDATED
) {

    /**
     * Map the parameters to URL parameters.
     */
    override fun toList(): List<Pair<String, String>> {
        // This is always the single pair decisionOperationCode to "1"; the object holds no filters
        // to append.
        return listOf(PARAMETER_DECISION_OPERATION_CODE to validationOperationCode.toString())
    }

    private const val PARAMETER_DECISION_OPERATION_CODE = "decisionOperationCode"
}
