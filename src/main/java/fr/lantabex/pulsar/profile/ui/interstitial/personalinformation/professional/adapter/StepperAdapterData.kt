/*
 * Describes what a stepper row needs: a title to resolve, the current step and the total number of
 * steps.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface StepperAdapterData {
    val title: StringFactory
    val currentStep: Int
    val totalSteps: Int
}
