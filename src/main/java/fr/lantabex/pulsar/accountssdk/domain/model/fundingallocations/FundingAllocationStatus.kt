/*
 * Maps string codes to funding allocation statuses, with UNKNOWN as the fallback.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations

enum class FundingAllocationStatus(val code: String) {
    UNACTIVATED("1"),
    ACTIVATING("2"),
    ACTIVATED("3"),
    BLOCKED("4"),
    TERMINATED("5"),
    UNKNOWN("");

    companion object {
        /**
         * Matches on the exact code, so "3" gives ACTIVATED, while null or an unmatched code gives
         * UNKNOWN.
         */
        fun fromCode(code: String?): FundingAllocationStatus =
            entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
