package fr.lantabex.pulsar.accountssdk.ui.periodselection

/**
 * Temporal granularity of a period
 *
 */
enum class PeriodGranularity {
    /**
     * The order is relied on: ordinal is the page index in PeriodSelectionActivity (MONTH 0, YEAR
     * 1).
     */
    MONTH, YEAR
}
