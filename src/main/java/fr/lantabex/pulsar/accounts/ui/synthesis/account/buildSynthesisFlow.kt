/*
 * Turns one combined Sextuple of synthesis sources into a flow of display results: it builds the
 * synthesis from five of its values, then pairs each result with the scroll flag and the filter.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountFilter
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisInput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisOutput
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.sdk.utils.tuples.Sextuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

private suspend fun SynthesisAccountViewModel.buildSynthesisFlow(
    combine: Sextuple<SynthesisInput, SynthesisViewFilter?, Boolean?,
            SearchCriteria, FundingInfo, AccountFilter>
): Flow<Triple<SynthesisOutput, Boolean?, SynthesisViewFilter?>> {
    val (synthesisInput, filter, toScrollTop,
        searchCriteria, fundingInfo, accountFilter) = combine
    // Requires a non-null filter, or !! throws; the scroll flag is not passed to the builder and
    // only travels along into the Triple.
    return syntheisBuilder.buildSynthesis(
        synthesisInput,
        filter!!,
        searchCriteria,
        fundingInfo,
        accountFilter,
        legalMentionHelper
    ).map {
        // The positional order is output, scroll flag, filter, which matches the destructuring in
        // handleSynthesisOutput.
        Triple(
            third = filter,
            first = it,
            second = toScrollTop
        )
    }.asFlow()
}
