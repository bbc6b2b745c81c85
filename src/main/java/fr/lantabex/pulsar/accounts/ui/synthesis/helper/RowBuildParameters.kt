package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.ui.synthesis.account.SearchCriteria
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter

/**
 * Groups the parameters used to build the synthesis rows.
 */
internal data class RowBuildParameters(
    val displayedAccounts: List<AugmentedAccount>,
    val allAccounts: List<AugmentedAccount>,
    val promoHolder: PromoHolder,
    val numberOfAggregatedBanks: Int,
    val hasLifeInsurance: Boolean,
    val viewFilter: ViewFilter,
    val fundingInfo: FundingInfo,
    val searchCriteria: SearchCriteria,
)
