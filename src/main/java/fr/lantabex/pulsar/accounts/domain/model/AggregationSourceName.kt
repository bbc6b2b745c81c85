/*
 * Lists the known source names with the labels used to match them.
 */
package fr.lantabex.pulsar.accounts.domain.model

enum class AggregationSourceName(
    val label: String
) {
    DPS2("dsp2Accounts"),
    NONDSP2("nonDsp2Accounts"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any unmatched label returns UNKNOWN.
         */
        fun fromLabel(label: String?) = values()
            .firstOrNull {
                it.label == label
            } ?: UNKNOWN
    }
}
