/*
 * Internal display summary of intraday operations: a count, an Amount and an enabled flag,
 * compared by value.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

internal class IntradaySummary(

    @Suppress("MemberVisibilityCanBePrivate")
    val count: Int,

    @Suppress("MemberVisibilityCanBePrivate")
    val amount: Amount,

    @Suppress("MemberVisibilityCanBePrivate")
    val enabled: Boolean,

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradaySummary

        if (count != other.count) return false
        // Amount compares through its own equals, so two summaries are equal only when that method
        // says their amounts match.
        if (amount != other.amount) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntradaySummary(count=$count, amount=$amount, enabled=$enabled)"
    }
}
