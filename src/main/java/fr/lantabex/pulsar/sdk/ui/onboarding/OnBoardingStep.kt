package fr.lantabex.pulsar.sdk.ui.onboarding

/**
 * Onboarding step
 */
sealed class OnBoardingStep
