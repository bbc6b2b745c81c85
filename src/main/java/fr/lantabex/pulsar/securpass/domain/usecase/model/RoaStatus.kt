package fr.lantabex.pulsar.securpass.domain.usecase.model

/**
 * ENROLLED is "0" and NOT_ENROLLED is "1", so declaration order differs from code order; match on
 * serverValue, never ordinal.
 */
enum class RoaStatus(val serverValue: String) {
    /**
     * ROA : Not Enrolled
     */
    NOT_ENROLLED("1"),

    /**
     * ROA : enrolled
     */
    ENROLLED("0"),

    /**
     * ROA: Temporary locked
     */
    TEMPORARY_LOCKED_STATUS("2"),

    /**
     * ROA: Blocked by agency
     */
    BLOCKED_BY_AGENCY_STATUS("3"),

    /**
     * ROA : Unknown
     */
    UNKNOWN("-1");

    companion object {
        fun fromServerValue(value: String?): RoaStatus = entries.firstOrNull {
            it.serverValue == value
        } ?: UNKNOWN
    }
}
