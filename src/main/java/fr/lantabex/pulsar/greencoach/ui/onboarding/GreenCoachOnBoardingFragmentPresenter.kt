/*
 * Supplies the onboarding buttons and handles their clicks, relaying each to the attached view.
 */
package fr.lantabex.pulsar.greencoach.ui.onboarding

import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.greencoach.R

class GreenCoachOnBoardingFragmentPresenter(
    scheduler: SchedulerProvider,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao
) : AbstractPresenter<GreenCoachOnBoardingFragmentContract.View>(scheduler),
    GreenCoachOnBoardingFragmentContract.Presenter {

    /**
     * One model per page, matched by index: the first three share a label and advance one page,
     * and the fourth enables GREENCOACH_ONBOARDING and leaves onboarding.
     */
    override fun getButtonActionList(): List<TutorialButtonModel> = listOf(
        TutorialButtonModel(R.string.J1, this::onboardingNextPageClicked),
        TutorialButtonModel(R.string.J1, this::onboardingNextPageClicked),
        TutorialButtonModel(R.string.J1, this::onboardingNextPageClicked),
        TutorialButtonModel(R.string.r0, this::goToGreenCoachClicked)
    )

    /**
     * Stores the flag before asking the view to navigate away and finish its activity.
     */
    fun goToGreenCoachClicked() {
        userDisplayFeaturesDao.setFeatureEnabled("GREENCOACH_ONBOARDING", true)
        view.navigateToGreenCoach()
    }

    fun onboardingNextPageClicked() {
        view.showNextPage()
    }
}
