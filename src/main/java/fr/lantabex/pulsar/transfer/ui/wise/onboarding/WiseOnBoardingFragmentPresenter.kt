/*
 * Drives the Wise onboarding buttons and analytics. Each button model pairs a label with a
 * presenter callback. The first callback asks the view to advance; the second records a
 * display-feature flag and then closes the view.
 */
package fr.lantabex.pulsar.transfer.ui.wise.onboarding

import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R

class WiseOnBoardingFragmentPresenter(scheduler: SchedulerProvider,
                                      private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
                                      private val tagManager: TagManager) :
        AbstractPresenter<WiseOnBoardingFragmentContract.View>(scheduler), WiseOnBoardingFragmentContract.Presenter {

    override fun getButtonActionList(): List<TutorialButtonModel> = listOf(
            TutorialButtonModel(R.string.k, ::onboardingNextPageClicked),
            TutorialButtonModel(R.string.k, ::goToTransferWiseClicked))

    fun goToTransferWiseClicked() {
        // The flag is written before the view closes, which in the shown fragment finishes the
        // activity.
        userDisplayFeaturesDao.setFeatureEnabled("TRANSFER_WISE_ONBOARDING", true)
        view.close()
    }

    fun onboardingNextPageClicked() {
        view.onNextPage()
    }

    override fun onPageSelected(position: Int) {
        // Only two tags exist: position 0 sends the -1 tag, and any other position, such as 1,
        // sends the -2 tag.
        if (position == 0) {
            tagManager.tag("virements_application_Pageload_didactitieltransferwise-1")
        } else {
            tagManager.tag("virements_application_Pageload_didactitieltransferwise-2")
        }
    }
}
