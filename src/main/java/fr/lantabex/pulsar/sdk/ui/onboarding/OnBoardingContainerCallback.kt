package fr.lantabex.pulsar.sdk.ui.onboarding

/**
 * OnBoarding container callback
 */
interface OnBoardingContainerCallback {

    /**
     * On page selected
     * @param position position of the selected page
     */
    fun onPageSelected(position: Int)
}
