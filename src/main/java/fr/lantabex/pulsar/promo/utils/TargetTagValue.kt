/*
 * Maps target strings to short tag codes by exact, case-sensitive match, and any unmatched string
 * yields UNKNOWN.
 */
package fr.lantabex.pulsar.promo.utils

enum class TargetTagValue(private val target: String, val tagValue: String) {
    ONE_TO_ONE("one-to-one", "P"),
    ONE_TO_MANY("one-to-many", "S"),
    G("G", "G"),
    UNKNOWN("", ""),
    ;

    companion object {
        fun fromTarget(target: String) = entries.firstOrNull { it.target == target } ?: UNKNOWN
    }
}
