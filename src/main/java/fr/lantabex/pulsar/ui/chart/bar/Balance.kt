/*
 * Holds one income and one outcome amount and supplies the upper and lower bounds that
 * BalanceBarChart uses to scale its bars.
 */
package fr.lantabex.pulsar.ui.chart.bar

import kotlin.math.min

data class Balance(val income: Float, val outcome: Float) {

    fun max(): Float {
        return kotlin.math.max(income, outcome)
    }

    /**
     * Gives the lower amount only when it is negative, otherwise 0; for example, income 5 and
     * outcome -3 give -3.
     */
    fun minNonPositive(): Float {
        return min(income, outcome).coerceAtMost(0f)
    }

    override fun toString(): String {
        return "income=$income ; outcome=$outcome"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Balance) return false
        // Float.compareTo makes NaN equal NaN and 0.0 differ from -0.0.
        if (income.compareTo(other.income) != 0) return false
        return outcome.compareTo(other.outcome) == 0
    }

    override fun hashCode(): Int {
        var result = income.hashCode()
        result = 31 * result + outcome.hashCode()
        return result
    }
}
