package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accountssdk.domain.model.Account

/**
 * Bundles the mandatory inputs needed to build the synthesis rows.
 */
internal data class SynthesisInput(
    val accounts: List<Account>,
    val promoHolder: PromoHolder,
    val numberOfAggregatedBanks: Int
)
