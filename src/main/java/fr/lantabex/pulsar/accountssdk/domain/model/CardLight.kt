/*
 * Display-ready card summary whose outstanding amounts are looked up by period.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class CardLight internal constructor(
    val id: String?,
    val label: String,
    val cardVisual: CardVisual,
    val ownerName: String?,
    val pan: String?,
    val outstandingAmounts: List<OutstandingAmount>
) {

    /**
     * first throws NoSuchElementException when no entry has this period; with duplicates, the
     * earliest wins.
     */
    fun findOutstandingAmount(period: IncurPeriod): OutstandingAmount {
        return outstandingAmounts.first { it.period == period }
    }
}
