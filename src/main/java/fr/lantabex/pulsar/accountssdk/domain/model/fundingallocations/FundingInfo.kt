/*
 * Decides whether a funding allocation is valid on a given date from its status, end date and used
 * status. The defaults stand for missing data, and a default instance is never valid because no
 * date falls before LocalDate.MIN.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import java.time.LocalDate

data class FundingInfo(
    val status: FundingAllocationStatus = FundingAllocationStatus.UNKNOWN,
    val endDate: LocalDate = LocalDate.MIN,
    val amount: Amount = Amount(),
    val usedStatus: FundingAllocationUsedStatus = FundingAllocationUsedStatus.UNKNOWN
) {
    /**
     * The allocation counts as usable unless its used status is one of the three blocking codes,
     * so UNKNOWN counts as usable.
     */
    private val isUsable
        get() = !(usedStatus in listOf(
            FundingAllocationUsedStatus.FUNDING_ALLOCATION_NOT_USABLE,
            FundingAllocationUsedStatus.AMOUNT_NOT_USABLE,
            FundingAllocationUsedStatus.BAD_RATING,
        ))

    fun isValidAt(todayDate: LocalDate) = isUnactivatedAt(todayDate) || isActiveAt(todayDate)

    fun isUnactivatedAt(todayDate: LocalDate) =
        status == FundingAllocationStatus.UNACTIVATED && todayDate < endDate && isUsable

    /**
     * The end date is exclusive, so on the end date itself the allocation is no longer active.
     */
    fun isActiveAt(todayDate: LocalDate) =
        (status == FundingAllocationStatus.ACTIVATED || status == FundingAllocationStatus.ACTIVATING) && todayDate < endDate && isUsable
}
