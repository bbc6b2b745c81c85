/*
 * Supplies the onboarding buttons and sends each press back to the view as a next-page, discover
 * or cancel request.
 */
package fr.lantabex.pulsar.cards.ui.onboarding

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class CardOnBoardingPresenter(
    scheduler: SchedulerProvider,
) : AbstractPresenter<CardOnBoardingContract.View>(scheduler),
    CardOnBoardingContract.Presenter {

    private fun onDiscoverClicked() {
        view.discover()
    }

    private fun onNextPageClicked() {
        view.nextPage()
    }

    private fun onCancelClicked() {
        view.cancelOnboarding()
    }

    /**
     * There is one model per page. The first three advance to the next page, and the fourth pairs
     * a discover action with a cancel action.
     */
    override fun getButtonActionList(): List<TutorialButtonModel> = listOf(
        TutorialButtonModel(R.string.K4, ::onNextPageClicked),
        TutorialButtonModel(R.string.K4, ::onNextPageClicked),
        TutorialButtonModel(R.string.K4, ::onNextPageClicked),
        TutorialButtonModel(R.string.c3, ::onDiscoverClicked, R.string.j3, ::onCancelClicked)
    )
}
