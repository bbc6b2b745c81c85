/*
 * Fills the generic tutorial overlay with two pages and two buttons for the aggregation flow. Page
 * changes are forwarded to the injected presenter for tagging. The second button leaves the
 * tutorial for the terms screen.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.tutorial

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingContainerCallback
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingPageFragment
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlayFragment
import org.koin.android.ext.android.inject

internal class AggregationTutorialOverlayFragment : TutorialOverlayFragment<AggregationTutorialContract.View, AggregationTutorialContract.Presenter>(),
    AggregationTutorialContract.View,
    OnBoardingContainerCallback {

    /**
     * Resolved lazily from Koin on first access.
     */
    override val presenter by inject<AggregationTutorialContract.Presenter>()

    /**
     * The first button moves to the next page, and the second opens the terms.
     */
    override val buttonModels: List<TutorialButtonModel> = listOf(
        TutorialButtonModel(R.string.P6, ::goToNextPage),
        TutorialButtonModel(R.string.a0, ::goToTermsAndConditions),
    )

    override val showProgressBullets: Boolean = false
    override val tabPosition: TabPosition = TabPosition.POSITION_BOTTOM

    /**
     * Built anew on every read using getString, so it needs the fragment to be attached to a
     * context.
     */
    override val pageItems: List<OnBoardingPageFragment>
        get() {
            return listOf(
                OnBoardingPageFragment.newInstance(header = getString(R.string.b0),
                    image = R.drawable.C,
                    text = getString(R.string.d0),
                    layout = R.layout.d0
                ),
                OnBoardingPageFragment.newInstance(header = getString(R.string.c0),
                    image = R.drawable.G,
                    text = getString(R.string.e0),
                    layout = R.layout.d0
                ),
            )
        }

    override fun onPageSelected(position: Int) {
        presenter.onPageSelected(position)
    }

    fun goToTermsAndConditions() {
        AccountNavigationHelper.openAggregationTerms(requireActivity())
        // Finishing the host activity after launching the terms screen removes the tutorial from
        // the back stack.
        requireActivity().finish()
    }

    companion object {

        fun newInstance(): AggregationTutorialOverlayFragment {
            return AggregationTutorialOverlayFragment()
        }
    }
}
