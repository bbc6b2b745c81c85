package fr.lantabex.pulsar.sdk.ui.onboarding

/**
 * Mandatory onboarding.
 */
interface MandatoryOnboarding : FeatureOnboarding
