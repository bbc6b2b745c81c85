package fr.lantabex.pulsar.sdk.ui.onboarding

/**
 * Step onboarding step manager
 */
interface OnBoardingStepManager {

    /**
     * Add extra steps
     * @param extraSteps extra steps
     */
    fun registerSteps(extraSteps: List<FeatureOnboarding>)
}
