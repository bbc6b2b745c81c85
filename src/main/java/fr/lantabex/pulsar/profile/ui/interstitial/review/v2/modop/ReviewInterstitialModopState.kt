/*
 * Holds the screen state; ShowContent carries string resources for the title and an optional
 * description, plus whether the regulation entry is visible.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop

import androidx.annotation.StringRes
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface ReviewInterstitialModopState : State {
    data class ShowContent(
        @StringRes val title: Int = R.string.m1,
        @StringRes val description: Int? = null,
        val isRegulationVisible: Boolean = false
    ) : ReviewInterstitialModopState
}
