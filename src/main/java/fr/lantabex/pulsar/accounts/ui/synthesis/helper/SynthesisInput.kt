package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount

/**
 * Bundles the mandatory inputs needed to build the synthesis rows.
 */
data class SynthesisInput(
    val accounts: List<AugmentedAccount>,
    val promoHolder: PromoHolder,
    val numberOfAggregatedBanks: Int
)
