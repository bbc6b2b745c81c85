/*
 * Pairs an account with availability, points and sync-error details.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class AugmentedAccount(
    val account: Account,
    val allDataAvailable: Boolean,
    val casdenPoints: Float?,
    val syncErrorCode: AggregationErrorCode?
) {
    /**
     * Returns the wrapped account itself.
     */
    val linkedAccount: Account
        get() = account
}
