/*
 * Asks the use case for e-card eligibility offers and turns them into rows for the subscription
 * screen: a price row first, then two collapsed info sections. The resulting state is emitted for
 * the screen to render. The state starts as Loading. An empty offer list is reported as
 * NoEligibleCard, and so is anything passed to the error block of execute.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.subscription

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter.CardSubscriptionInfoECBRow
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.toFormattedStringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.toStringFactory
import kotlinx.coroutines.rx3.await

class CardSubscriptionECBViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: CardManageUseCase
) : BaseViewModel(
    dispatcherProvider,
    CardSubscriptionECBState.Loading
) {

    /**
     * The first lambda does the loading and emits the state. The second lambda wraps whatever it
     * receives in NoEligibleCard, so an error from the use case also ends up on the no-card
     * screen.
     */
    fun loadCardEligibility() = execute({
        // The Rx source is awaited inside the coroutine. takeIf turns an empty list into null, so
        // "no offers" takes the NoEligibleCard branch with a fresh IllegalStateException.
        when (val ecbADP = useCase.eCardEligibility().await().takeIf { it.isNotEmpty() }) {
            null -> emitState(CardSubscriptionECBState.NoEligibleCard(IllegalStateException()))
            else -> {
                // orZero makes an offer with no price count as 0.0. For prices [5.0, 12.0],
                // minPrice is 5.0. For [null, 12.0], minPrice is 0.0, but the search below only
                // matches a real amount, so it finds nothing.
                val minPrice = ecbADP.minOf { it.contractPrice?.amount.orZero() }
                val priceWording = ecbADP
                    .firstOrNull { it.contractPrice?.amount == minPrice }
                    ?.contractPrice
                    .let {
                        // A null amount, either from no match or from a missing price, shows the
                        // unavailable wording. An amount of exactly 0.0 shows the free wording.
                        // Any other amount is shown in formatted form.
                        when (it?.amount) {
                            null -> R.string.card_ecb_price_unavailable.toStringFactory()
                            0.0 -> R.string.card_ecb_price_free.toStringFactory()
                            else -> R.string.card_ecb_price_amount.toFormattedStringFactory(it.formatted())
                        }
                    }

                // The price row always comes first. The sections have ids 0 and 1 and both start
                // collapsed. Only the primary section has an icon list; the secondary passes null,
                // so it shows no extra lines.
                val infos = listOf<CardSubscriptionInfoECBRow>(
                    CardSubscriptionInfoECBRow.InfoECBPrice(priceWording),
                    CardSubscriptionInfoECBRow.Section(
                        0,
                        R.string.card_ecb_primary_section_title.toStringFactory(),
                        R.drawable.ic_card_ecb_primary_section,
                        R.string.card_ecb_primary_section_text.toStringFactory(),
                        listOf(
                            R.string.card_ecb_primary_section_info_first.toStringFactory() to R.drawable.ic_card_ecb_info_first,
                            R.string.card_ecb_primary_section_info_second.toStringFactory() to R.drawable.ic_card_ecb_info_second,
                            R.string.card_ecb_primary_section_info_third.toStringFactory() to R.drawable.ic_card_ecb_info_third,
                            R.string.card_ecb_primary_section_info_fourth.toStringFactory() to R.drawable.ic_card_ecb_info_fourth,
                            R.string.card_ecb_primary_section_info_fifth.toStringFactory() to R.drawable.ic_card_ecb_info_fifth
                        ),
                        false
                    ),
                    CardSubscriptionInfoECBRow.Section(
                        1,
                        R.string.card_ecb_secondary_section_title.toStringFactory(),
                        R.drawable.ic_card_ecb_secondary_section,
                        R.string.card_ecb_secondary_section_text.toStringFactory(),
                        null,
                        false
                    ),
                )

                emitState(CardSubscriptionECBState.InfoECB(infos))
            }
        }
    }, { emitState(CardSubscriptionECBState.NoEligibleCard(it)) })

    companion object
}
