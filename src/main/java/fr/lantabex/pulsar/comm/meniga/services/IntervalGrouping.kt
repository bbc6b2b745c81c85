/*
 * Lists history interval groupings; period is the string used in query parameters and cache keys.
 */
package fr.lantabex.pulsar.comm.meniga.services

enum class IntervalGrouping(val period: String) {
    DAILY("Daily"),
    MONTHLY("Monthly")
}
