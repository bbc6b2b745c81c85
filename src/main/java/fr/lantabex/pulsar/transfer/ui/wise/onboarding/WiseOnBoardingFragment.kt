/*
 * Runs a two-page tutorial overlay by handing TutorialOverlayFragment its pages, buttons and tab
 * position. Button taps call the injected presenter, which calls back into onNextPage or close.
 * Page changes go to the presenter for tagging, and close moves on to the Wise quote screen.
 */
package fr.lantabex.pulsar.transfer.ui.wise.onboarding

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingContainerCallback
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingPageFragment
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlayFragment
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import org.koin.android.ext.android.inject

class WiseOnBoardingFragment : TutorialOverlayFragment<WiseOnBoardingFragmentContract.View, WiseOnBoardingFragmentContract.Presenter>(), WiseOnBoardingFragmentContract.View, OnBoardingContainerCallback {
    private val skipEnabled = false

    override val presenter by inject<WiseOnBoardingFragmentContract.Presenter>()

    /**
     * Read at construction, so the presenter delegate must be declared above it; otherwise the
     * delegate would not yet be initialised here.
     */
    override val buttonModels = presenter.getButtonActionList()

    /**
     * skipEnabled is a constant false, so progress bullets are never shown.
     */
    override val showProgressBullets: Boolean
        get() = skipEnabled

    /**
     * A getter, so each read builds two new page fragments: position 0 is the generic page,
     * position 1 the numbered one.
     */
    override val pageItems: List<AbstractFragment>
        get() = listOf(OnBoardingPageFragment.newInstance(getString(R.string.e5), R.drawable.j, getString(R.string.f5, getString(R.string.b)), R.layout.u0), WiseOnBoardingNumberedPageFragment.create())

    override fun close() {
        // With no attached activity, nothing happens; otherwise the quote screen opens and this
        // activity finishes.
        activity?.let {
            NavigationHelper.openWiseQuote(it)
            it.finish()
        }
    }

    override val tabPosition: TabPosition = TabPosition.POSITION_BOTTOM

    override fun onPageSelected(position: Int) {
        presenter.onPageSelected(position)
    }

    override fun onNextPage() {
        goToNextPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
    }
}
