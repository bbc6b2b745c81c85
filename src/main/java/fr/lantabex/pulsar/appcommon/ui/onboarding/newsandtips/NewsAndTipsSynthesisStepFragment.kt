/*
 * Shows the single news-and-tips tutorial step over a mocked account page, with the title,
 * description and centred arrow for the highlight. Both ways of ending mark the tutorial finished.
 * Dismissing the highlight also navigates to the accounts news-and-tips screen.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class NewsAndTipsSynthesisStepFragment : BaseNewsAndTipsSynthesisStepFragment() {
    override fun createPageFragment(): Fragment = MockAdvancedAccountFragment()

    /**
     * Koin inject is lazy, so the tutorial is resolved on first use.
     */
    private val tutorial by inject<NewsAndTipsTutorial>()

    override val titleRes: Int get() = R.string.b
    override val descriptionRes: Int get() = R.string.a
    override val arrowPosition: TutorialTemplateFragment.ArrowPosition
        get() = TutorialTemplateFragment.ArrowPosition.CENTER

    override fun onHighlightDismissed() {
        tutorial.finish()
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.ACCOUNTS_NEWS_AND_TIPS)
    }

    override fun onTutorialFinished() {
        tutorial.finish()
    }
}
