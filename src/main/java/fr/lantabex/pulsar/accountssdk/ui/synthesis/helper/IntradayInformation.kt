/*
 * Internal display model for an account's intraday state. It carries the account label, the
 * accounting and value amounts as ColoredAmount, the recorded and processed summaries, and two
 * StringFactory values for the update date-time and time. Unlike IntradayDomainSynthesis it has no
 * estimated summary. All seven fields take part in equals, hashCode and toString.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal class IntradayInformation(

    @Suppress("MemberVisibilityCanBePrivate")
    val accountLabel: String,

    @Suppress("MemberVisibilityCanBePrivate")
    val accountingAmount: ColoredAmount,

    @Suppress("MemberVisibilityCanBePrivate")
    val valueAmount: ColoredAmount,

    @Suppress("MemberVisibilityCanBePrivate")
    val recordedOperationsSummary: IntradaySummary,

    @Suppress("MemberVisibilityCanBePrivate")
    val processedOperationsSummary: IntradaySummary,

    @Suppress("MemberVisibilityCanBePrivate")
    val updateDateTime: StringFactory,

    @Suppress("MemberVisibilityCanBePrivate")
    val updateTime: StringFactory

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntradayInformation

        if (accountLabel != other.accountLabel) return false
        // ColoredAmount values compare through their own equals, so equality of this model depends
        // on how that type defines it.
        if (accountingAmount != other.accountingAmount) return false
        if (valueAmount != other.valueAmount) return false
        if (recordedOperationsSummary != other.recordedOperationsSummary) return false
        if (processedOperationsSummary != other.processedOperationsSummary) return false
        // The two StringFactory fields likewise compare through StringFactory.equals rather than
        // by the text they would produce, so two models rendering the same string can still differ
        // here.
        if (updateDateTime != other.updateDateTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Every field is non-null, so the hashes are combined without null checks, using the usual
        // multiply-by-31 step in field order.
        var result = accountLabel.hashCode()
        result = 31 * result + accountingAmount.hashCode()
        result = 31 * result + valueAmount.hashCode()
        result = 31 * result + recordedOperationsSummary.hashCode()
        result = 31 * result + processedOperationsSummary.hashCode()
        result = 31 * result + updateDateTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntradayInformation(accountLabel=$accountLabel, accountingAmount=$accountingAmount, valueAmount=$valueAmount, recordedOperationsSummary=$recordedOperationsSummary, processedOperationsSummary=$processedOperationsSummary, updateDateTime=$updateDateTime, updateTime=$updateTime)"
    }
}
