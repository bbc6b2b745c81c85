/*
 * Holds one account's intraday data as five nullable values, with value-based equals, hashCode and
 * toString. Two instances holding the same values, nulls included, are equal and hash alike.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

class IntradayDomainAccount(

        @Suppress("MemberVisibilityCanBePrivate")
        val number: String?,

        @Suppress("MemberVisibilityCanBePrivate")
        val label: String? = null,

        @Suppress("MemberVisibilityCanBePrivate")
        val type: String?,

        @Suppress("MemberVisibilityCanBePrivate")
        val balance: Double?,

        @Suppress("MemberVisibilityCanBePrivate")
        val currency: String?

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradayDomainAccount

        if (number != other.number) return false
        if (label != other.label) return false
        if (type != other.type) return false
        if (balance != other.balance) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. Each step multiplies the running result by 31 before adding the
        // next field's hash, so field order affects the result: with all five fields null the hash
        // is 0.
        var result = number?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IntradayDomainAccount(number=$number, label=$label, type=$type, balance=$balance, currency=$currency)"
    }
}
