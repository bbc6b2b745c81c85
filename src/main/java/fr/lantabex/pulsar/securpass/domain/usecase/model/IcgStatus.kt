/*
 * Maps server ICG status strings to enum entries.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

enum class IcgStatus(val serverValue: String) {
    /**
     * ICG : Active
     */
    ACTIVE("0"),

    /**
     * ICG : On validation
     */
    ON_VALIDATION("1"),

    /**
     * ICG : Blocked
     */
    BLOCKED_STATUS("2"),

    /**
     * ICG : UNKNOWN
     */
    UNKNOWN("-1");

    companion object {
        /**
         * A null or unmatched value gives UNKNOWN, so "2" gives BLOCKED_STATUS while "3" gives
         * UNKNOWN.
         */
        fun fromServerValue(value: String?): IcgStatus = entries.firstOrNull {
            it.serverValue == value
        } ?: UNKNOWN
    }
}
