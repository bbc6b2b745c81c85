/*
 * Screen states for news and tips: Loading and Error objects, and Content carrying the tips to
 * display.
 */
package fr.lantabex.pulsar.promo.ui.newandtips

import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface PromoNewsAndTipsState : State {

    data object Loading : PromoNewsAndTipsState

    data object Error : PromoNewsAndTipsState

    data class Content(
        val newsAndTips: List<Promo.NewsAndTips>
    ) : PromoNewsAndTipsState

}
