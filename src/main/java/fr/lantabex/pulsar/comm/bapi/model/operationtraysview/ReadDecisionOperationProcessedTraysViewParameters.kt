/*
 * Builds the query parameters for the processed-operations list, using the base class's rejected
 * code as the decision code. The caller supplies the type, account and status. toList emits the
 * code first and then each non-null filter in a fixed order.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

/**
 * Parameters of the list of processed operations.
 */
class ReadDecisionOperationProcessedTraysViewParameters(
    operationType: String,
    operationAccount: String?,
    operationStatus: String?
) :
    ReadDecisionOperationTraysViewParameters(
        OPERATION_CODE_REJECTED,
        operationAccount = operationAccount,
        operationType = operationType,
        operationStatus = operationStatus
    ) {

    /**
     * Map the parameters to URL parameters.
     */
    override fun toList(): List<Pair<String, String>> {
        // For example, arguments "TRANSFER", null, "PENDING" give decisionOperationCode=2,
        // operationType=TRANSFER, operationStatus=PENDING.
        val list = mutableListOf(PARAMETER_DECISION_OPERATION_CODE to validationOperationCode.toString())

        // The constructor takes a non-null type, so this pair is always added.
        operationType?.let { list.add(PARAMETER_OPERATION_TYPE to it) }
        operationAccount?.let { list.add(PARAMETER_OPERATION_ACCOUNT to it) }
        // A null filter is left out, not sent as an empty value.
        operationStatus?.let { list.add(PARAMETER_OPERATION_STATUS to it) }
        operationOrigin?.let { list.add(PARAMETER_OPERATION_ORIGIN to it) }

        return list
    }

    companion object {
        private const val PARAMETER_DECISION_OPERATION_CODE = "decisionOperationCode"
        private const val PARAMETER_OPERATION_TYPE = "operationType"
        private const val PARAMETER_OPERATION_ACCOUNT = "operationAccount"
        private const val PARAMETER_OPERATION_STATUS = "operationStatus"
        private const val PARAMETER_OPERATION_ORIGIN = "operationOrigin"
    }
}
