package fr.lantabex.pulsar.insurancessdk.ui.detail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * One-shot events of the insurance detail screen.
 */
internal sealed interface InsuranceDetailEffect : Effect {
    /**
     * Opens the insurer contact page, whose url comes from the module's technical parameters.
     */
    data class GoToContactInsurance(val contactUrl: String) : InsuranceDetailEffect
}
