package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Information about cash withdrawal blocking.
 *
 * @param isCashWithdrawFeatured    Flag that indicates if the cash withdrawal feature is featured.
 * @param isCashWithdrawActive      Flag that indicates if the cash withdrawal feature is active.
 * @param hasUpdateCapability       Flag that indicates if the cash withdrawal feature can be updated.
 *
 */
data class CashWithdrawBlockingEntity(
    val isCashWithdrawFeatured: Boolean = false,
    val isCashWithdrawActive: Boolean = false,
    val hasUpdateCapability: Boolean = false
)
