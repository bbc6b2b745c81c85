package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Bundles the outputs produced by the synthesis row builder.
 */
internal data class SynthesisOutput(
    val rows: List<AccountSynthesisRow>,
    val searchData: AccountSearchData?,
    val tagFamilies: StringFactory,
    val promoHolder: PromoHolder,
    val allAccountCount: Int,
    val unsynchronizedAccountCount: Int
)
