/*
 * Merges six source flows into one flow of Sextuple values through the coroutines library's
 * internal combine routine, which this suppression makes reachable. Nothing is emitted until every
 * source has produced a value. After that, any new value from any source emits a Sextuple of the
 * latest six values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountFilter
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisInput
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.sdk.utils.tuples.Sextuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines six flows into a [Sextuple].
 */
internal class CombinedSynthesisSourcesFlow(private vararg val flows: Flow<Any?>) :
    Flow<Sextuple<SynthesisInput, SynthesisViewFilter?, Boolean?,
            SearchCriteria, FundingInfo, AccountFilter>> {

    /**
     * Each collection runs its own combine, with a latest-values buffer sized to the number of
     * flows passed in.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<Sextuple<SynthesisInput, SynthesisViewFilter?, Boolean?,
                SearchCriteria, FundingInfo, AccountFilter>>
    ) = collector.combineInternal(
        flows = flows,
        arrayFactory = { arrayOfNulls<Any?>(flows.size) }
    ) {
        // Slots are read by position, so the six flows must be given in exactly this order; a
        // value of the wrong type throws ClassCastException.
        collector.emit(
            Sextuple(
                first = it[0] as SynthesisInput,
                second = it[1] as SynthesisViewFilter?,
                third = it[2] as Boolean?,
                fourth = it[3] as SearchCriteria,
                fifth = it[4] as FundingInfo,
                sixth = it[5] as AccountFilter
            )
        )
    }
}
