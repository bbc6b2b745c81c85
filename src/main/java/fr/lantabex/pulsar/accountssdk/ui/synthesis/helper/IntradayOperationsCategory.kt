/*
 * Groups intraday operation summaries under a named category with an id, a total amount and a
 * currency, and compares categories by value.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

class IntradayOperationsCategory(

        @Suppress("MemberVisibilityCanBePrivate")
        val name: String,

        @Suppress("MemberVisibilityCanBePrivate")
        val id: String,

        @Suppress("MemberVisibilityCanBePrivate")
        val operations: List<IntradayOperationsSummary>,

        @Suppress("MemberVisibilityCanBePrivate")
        val totalAmount: Double,

        @Suppress("MemberVisibilityCanBePrivate")
        val currency: String

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradayOperationsCategory

        if (name != other.name) return false
        if (id != other.id) return false
        // List equality is element by element and in order, so the same summaries in a different
        // order make two categories unequal.
        if (operations != other.operations) return false
        // compareTo treats NaN as equal to itself, which keeps equals consistent with
        // Double.hashCode used below.
        if (totalAmount.compareTo(other.totalAmount) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + operations.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntradayOperationsCategory(name=$name, id=$id, operations=$operations, totalAmount=$totalAmount, currency=$currency)"
    }
}
