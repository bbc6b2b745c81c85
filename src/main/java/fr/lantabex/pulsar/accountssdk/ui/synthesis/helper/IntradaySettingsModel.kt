/*
 * Holds the intraday settings for one account: the account id, the account label and a currency
 * label, all nullable and compared by value.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

class IntradaySettingsModel(

        @Suppress("MemberVisibilityCanBePrivate")
        val accountId: String?,

        @Suppress("MemberVisibilityCanBePrivate")
        val accountLabel: String?,

        @Suppress("MemberVisibilityCanBePrivate")
        val currencyLabel: String?

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradaySettingsModel

        if (accountId != other.accountId) return false
        if (accountLabel != other.accountLabel) return false
        if (currencyLabel != other.currencyLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so a model with all three fields null hashes to 0, and any two such
        // models are equal.
        var result = accountId?.hashCode() ?: 0
        result = 31 * result + (accountLabel?.hashCode() ?: 0)
        result = 31 * result + (currencyLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IntradaySettingsModel(accountId=$accountId, accountLabel=$accountLabel, currencyLabel=$currencyLabel)"
    }
}
