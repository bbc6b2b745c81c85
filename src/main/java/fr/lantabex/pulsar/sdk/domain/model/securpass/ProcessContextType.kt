package fr.lantabex.pulsar.sdk.domain.model.securpass

enum class ProcessContextType {

    UNKNOWN,

    USAGE_INBAND,

    USAGE_OUTBAND;

    /**
     * Returns true if the [ProcessContextType] is [USAGE_INBAND] or [USAGE_OUTBAND].
     */
    fun isUsage(): Boolean {
        // UNKNOWN is the only value for which this returns false.
        return this == USAGE_INBAND || this == USAGE_OUTBAND
    }
}
