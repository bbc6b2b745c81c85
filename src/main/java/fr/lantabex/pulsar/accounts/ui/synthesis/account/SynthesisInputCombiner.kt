/*
 * Packs an account list, a promo holder and a count of aggregated banks into one SynthesisInput,
 * as an RxJava Function3 so it can serve as a combining function.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.PromoHolder
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisInput
import io.reactivex.rxjava3.functions.Function3

/**
 * Combines three values into a [fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisInput].
 */
internal object SynthesisInputCombiner :
    Function3<List<AugmentedAccount>, PromoHolder, Int, SynthesisInput> {

    /**
     * Passes the three values through unchanged and unchecked.
     */
    override fun apply(
        accounts: List<AugmentedAccount>,
        promoHolder: PromoHolder,
        numberOfAggregatedBanks: Int
    ) = SynthesisInput(accounts, promoHolder, numberOfAggregatedBanks)
}
