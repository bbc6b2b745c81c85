package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Data for one stepper row, passed to Stepper unchanged.
 */
internal interface StepperAdapterData {
    val title16: StringFactory
    val currentStep: Int
    val totalSteps: Int
}
