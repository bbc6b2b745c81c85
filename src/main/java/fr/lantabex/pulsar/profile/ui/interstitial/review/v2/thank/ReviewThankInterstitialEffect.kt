package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Effects of the v2 review thank interstitial: opening the rating URL built from the chosen rate.
 */
sealed interface ReviewThankInterstitialEffect : Effect {

    data class GoToRate(val url: String) : ReviewThankInterstitialEffect
}
