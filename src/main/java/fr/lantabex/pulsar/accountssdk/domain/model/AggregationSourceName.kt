/*
 * Names of aggregation sources with their received labels; fromLabel falls back to UNKNOWN for a
 * null or unmatched label.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class AggregationSourceName(
    val label: String
) {
    DPS2(
        label = "dsp2Accounts"
    ),
    NONDSP2(
        label = "nonDsp2Accounts"
    ),
    UNKNOWN(
        label = "UNKNOWN"
    );
    companion object {
        fun fromLabel(label: String?) = values().firstOrNull { it.label == label } ?: UNKNOWN
    }
}
