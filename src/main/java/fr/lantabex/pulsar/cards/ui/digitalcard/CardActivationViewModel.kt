/*
 * Drives the card activation screen through BaseViewModel actions. start builds a
 * CardActivationState whose subtitle depends on whether activation is still in progress and on a
 * configuration feature flag, then logs one analytics page-load tag for that case. The finish
 * button sends an OnFinish effect instead of changing state.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class CardActivationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : BaseViewModel(dispatcherProvider, Empty) {

    fun onFinishButtonClicked() =
        action {
            sendEffect(CardActivationEvent.OnFinish)
        }

    fun start(isInProgress: Boolean) =
        action {
            setState(
                CardActivationState(
                    isInProgress = isInProgress,
                    subtitleLabel = when {
                        // In-progress wins over the real-time feature flag: isInProgress = true
                        // always gives S4, whatever the configuration says; only when false is the
                        // flag checked, giving Q4 or else R4.
                        isInProgress -> R.string.S4
                        configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DIGITAL_CARD_ACTIVATION_REAL_TIME) -> R.string.Q4
                        else -> R.string.R4
                    }
                )
            )
        }.also {
            // Tagging sits in also, outside the action block, so it runs in the calling code once
            // action has returned; the tag chosen follows the same isInProgress test as the
            // subtitle.
            if (isInProgress) tagManager.tag("gestiondecontrat_application_Pageload_moyensdepaiement_cartedigitale_encoursactivation")
            else tagManager.tag("gestiondecontrat_application_Pageload_moyensdepaiement_cartedigitale_succesdemandeactivation")
        }
}
