/*
 * Maps API error code strings to two handling flags and groups transfer codes by the form field
 * they concern. Every entry sets exactly one flag: the first eleven need an action, and the rest
 * are only displayed. The lookups compare codeError by exact, case-sensitive string equality, so a
 * code missing from this list gets neither flag.
 */
package fr.lantabex.pulsar.comm.bapi.error

/**
 * @param code Error code returned by the API.
 * @param displayAndCatchError The error is caught and requires an action, see [errorRequiresAction].
 * @param displayErrorOnly The error only has to be displayed, see [hasToBeDisplayedOnly].
 */
enum class ExceptionCodeEnum(val code: String, val displayAndCatchError: Boolean, val displayErrorOnly: Boolean) {
    /**
     * Transfer-form codes, which the companion helpers group by field.
     */
    BAD_AMOUNT("bpce.badAmount", true, false),
    ACCOUNT_DEBTOR("bpce.accountDebtor", true, false),
    ACCOUNT_CREDITOR("bpce.accountCreditor", true, false),
    PAYEE("bpce.beneficiaire", true, false),
    BAD_DAY("bpce.badDay", true, false),
    BALANCE("bpce.balance", true, false),
    DUE_DATE("bpce.dueDate", true, false),
    EXECUTION_DATE("bpce.executionDate", true, false),
    PERIODICITY_TRANSFER("bpce.periodicityTransfer", true, false),

    /**
     * These two codes also require an action, but no companion helper covers them.
     */
    INSUFFICIENT_AUTH_LEVEL("insufficientAuthLevel", true, false),
    DQE_VALIDATION_REQUIRED("PERSON.MOBILE_OPERATOR_VALIDATION", true, false),

    TRANSFER("bpce.Transfer", false, true),
    BUSINESS("bpce.Business", false, true),
    TECHNICAL("bpce.technical", false, true),
    ADMINISTRATION("bpce.administration", false, true),
    BAD_ACCOUNT("bpce.badAccount", false, true),
    BAD_ACCOUNT_IDENTIFICATION("bpce.badAccountIdentification", false, true),
    BAD_ACTION("bpce.badAction", false, true),
    BAD_OPTION("bpce.badOption", false, true),
    CANAL("bpce.canal", false, true),
    COMMISSION("bpce.commission", false, true),
    DELEGATION("bpce.delegation", false, true),
    DEVISE("bpce.devise", false, true),
    DOMICILIATION("bpce.domiciliation", false, true),
    MATRICULE_COMPTE("bpce.matriculeCompte", false, true),
    NPAI("bpce.npai", false, true),
    PARAMETER("bpce.parameter", false, true),
    PRE_DECISION("bpce.preDecision", false, true),
    REFERENCE("bpce.reference", false, true),
    STATUT_INCOMPATIBLE("bpce.statutIncompatible", false, true),
    TECHNIQUE("bpce.technique", false, true);

    companion object {
        /**
         * Each helper takes a raw code string; for example, "bpce.balance" is a debtor error,
         * while "bpce.Transfer" matches none of the helpers.
         */
        fun hasAmountError(exceptionCode: String) = exceptionCode == BAD_AMOUNT.code

        fun hasDebtorError(exceptionCode: String) = exceptionCode in listOf(
            ACCOUNT_DEBTOR.code, BALANCE.code
        )

        fun hasCreditorError(exceptionCode: String) = exceptionCode in listOf(
            ACCOUNT_CREDITOR.code, PAYEE.code
        )

        /**
         * Three codes count as date errors: bad day, execution date and due date.
         */
        fun hasDateError(exceptionCode: String) = exceptionCode in listOf(
            BAD_DAY.code, EXECUTION_DATE.code, DUE_DATE.code
        )

        fun hasPeriodicityError(exceptionCode: String) = exceptionCode in listOf(
            PERIODICITY_TRANSFER.code
        )
    }
}
