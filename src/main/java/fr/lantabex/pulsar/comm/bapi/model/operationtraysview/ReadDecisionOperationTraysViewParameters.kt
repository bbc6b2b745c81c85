package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

/**
 * Parameters of the lists of operation trays.
 */
sealed class ReadDecisionOperationTraysViewParameters(
    val validationOperationCode: Int,
    val operationAccount: String? = null,
    val operationType: String? = null,
    val operationStatus: String? = null,
    val operationOrigin: String? = null
) {

    /**
     * Map the parameters to URL parameters.
     */
    abstract fun toList(): List<Pair<String, String>>

    /**
     * Subclasses pass one of these codes as validationOperationCode, which their toList sends as
     * the decisionOperationCode value.
     */
    companion object {
        protected const val OPERATION_CODE_REJECTED = 2

        protected const val OPERATION_CODE_VALIDATED = 1
    }
}
