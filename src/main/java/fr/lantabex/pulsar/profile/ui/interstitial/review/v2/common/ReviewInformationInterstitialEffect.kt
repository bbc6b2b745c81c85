/*
 * One-shot events of the review information interstitial: go to finish, go to Csp, open collect at
 * a given url, or show the uploaded display.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface ReviewInformationInterstitialEffect : Effect {
    data object GoToFinish : ReviewInformationInterstitialEffect

    data object GoToCsp : ReviewInformationInterstitialEffect

    data class GoToCollect(val url: String) : ReviewInformationInterstitialEffect

    data object DisplayUploaded : ReviewInformationInterstitialEffect

}
