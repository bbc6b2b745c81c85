/*
 * Maps string codes to reasons a funding allocation cannot be used, with UNKNOWN as the fallback.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations

enum class FundingAllocationUsedStatus(val code: String) {
    AMOUNT_NOT_USABLE("1"),
    BAD_RATING("2"),
    FUNDING_ALLOCATION_NOT_USABLE("3"),
    UNKNOWN("");

    companion object {
        /**
         * Matches on the exact code, so "2" gives BAD_RATING, while null or an unmatched code
         * gives UNKNOWN.
         */
        fun fromCode(code: String?): FundingAllocationUsedStatus =
            entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
