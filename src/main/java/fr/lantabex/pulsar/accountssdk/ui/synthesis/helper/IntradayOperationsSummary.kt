/*
 * Summarises a group of intraday operations as a count, a total value and a currency, compared by
 * value.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

class IntradayOperationsSummary(

        @Suppress("MemberVisibilityCanBePrivate")
        val count: Int,

        @Suppress("MemberVisibilityCanBePrivate")
        val totalValue: Double,

        @Suppress("MemberVisibilityCanBePrivate")
        val currency: String

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradayOperationsSummary

        if (count != other.count) return false
        // Uses compareTo rather than == so that equals agrees with Double.hashCode, for example
        // for two NaN totals.
        if (totalValue.compareTo(other.totalValue) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + totalValue.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntradayOperationsSummary(count=$count, totalValue=$totalValue, currency=$currency)"
    }
}
