/*
 * Holds an account's intraday accounting and value amounts together with three operation
 * summaries: recorded, processed and estimated. Equality and hashing go field by field through
 * each field's own equals and hashCode, so two syntheses built separately from equal parts are
 * equal.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class IntradayDomainSynthesis(

        @Suppress("MemberVisibilityCanBePrivate")
        val accountingAmount: Amount,

        @Suppress("MemberVisibilityCanBePrivate")
        val valueAmount: Amount,

        @Suppress("MemberVisibilityCanBePrivate")
        val recordedOperationsSummary: IntradayOperationsSummary,

        @Suppress("MemberVisibilityCanBePrivate")
        val processedOperationsSummary: IntradayOperationsSummary,

        @Suppress("MemberVisibilityCanBePrivate")
        val estimatedOperationsSummary: IntradayOperationsSummary

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradayDomainSynthesis

        if (accountingAmount != other.accountingAmount) return false
        if (valueAmount != other.valueAmount) return false
        // The summaries compare through IntradayOperationsSummary.equals, so distinct summary
        // objects with the same count, total and currency count as equal here.
        if (recordedOperationsSummary != other.recordedOperationsSummary) return false
        if (processedOperationsSummary != other.processedOperationsSummary) return false
        if (estimatedOperationsSummary != other.estimatedOperationsSummary) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode must cover the same fields as equals. Adding a field to one but not the other
        // breaks lookups in hash-based collections.
        var result = accountingAmount.hashCode()
        result = 31 * result + valueAmount.hashCode()
        result = 31 * result + recordedOperationsSummary.hashCode()
        result = 31 * result + processedOperationsSummary.hashCode()
        result = 31 * result + estimatedOperationsSummary.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntradayDomainSynthesis(accountingAmount=$accountingAmount, valueAmount=$valueAmount, recordedOperationsSummary=$recordedOperationsSummary, processedOperationsSummary=$processedOperationsSummary, estimatedOperationsSummary=$estimatedOperationsSummary)"
    }
}
