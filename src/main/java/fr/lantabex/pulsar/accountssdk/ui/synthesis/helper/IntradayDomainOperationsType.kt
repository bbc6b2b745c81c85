/*
 * Describes one type of intraday operation: id, label, status, count, total amount and currency.
 * All are non-null and compared by value.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

class IntradayDomainOperationsType(

        @Suppress("MemberVisibilityCanBePrivate")
        val id: String,

        @Suppress("MemberVisibilityCanBePrivate")
        val label: String,

        @Suppress("MemberVisibilityCanBePrivate")
        val status: IntradayOperationStatus,

        @Suppress("MemberVisibilityCanBePrivate")
        val count: Int,

        @Suppress("MemberVisibilityCanBePrivate")
        val totalAmount: Double,

        @Suppress("MemberVisibilityCanBePrivate")
        val currency: String

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradayDomainOperationsType

        if (id != other.id) return false
        if (label != other.label) return false
        // Enum values are singletons, so this check is an identity comparison.
        if (status != other.status) return false
        if (count != other.count) return false
        // An explicit compareTo on Double follows the total order of Double.compare. NaN equals
        // NaN, and -0.0 differs from 0.0, which matches how Double.hashCode below treats those
        // values.
        if (totalAmount.compareTo(other.totalAmount) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntradayDomainOperationsType(id=$id, label=$label, status=$status, count=$count, totalAmount=$totalAmount, currency=$currency)"
    }
}
