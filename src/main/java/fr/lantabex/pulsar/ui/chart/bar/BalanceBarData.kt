/*
 * Pairs an x position with a Balance for one slot of the balance chart; equality uses
 * Float.compareTo on x and Balance equality on y.
 */
package fr.lantabex.pulsar.ui.chart.bar

class BalanceBarData(val x: Float, val y: Balance) {

    constructor(x: Int, income: Int, outcome: Int) : this(x.toFloat(), Balance(income.toFloat(), outcome.toFloat()))

    /**
     * The Double constructor takes outcome before income, the reverse of the Int one, and passes
     * them to Balance as income then outcome.
     */
    constructor(x: Int, outcome: Double, income: Double) : this(x.toFloat(), Balance(income.toFloat(), outcome.toFloat()))

    override fun toString(): String {
        return "x=$x ; y=$y"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceBarData) return false

        if (x.compareTo(other.x) != 0) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}
