/*
 * Groups one account family with its accounts and private funding promotion data.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class AccountSection(
    val family: AccountFamily,
    val accounts: List<Account>,
    private val promos: List<fr.lantabex.pulsar.accountssdk.ui.adapters.FundingPromotionData>
)
