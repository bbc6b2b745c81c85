/*
 * Shows one B2B news-and-tips tutorial step. On top of the base synthesis step it supplies title
 * and description strings, a centered arrow and a MockAdvancedAccountFragment page. Dismissing the
 * highlight finishes the injected tutorial and then opens the accounts news-and-tips screen, while
 * finishing the tutorial only finishes it.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.b2b

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.BaseNewsAndTipsSynthesisStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.MockAdvancedAccountFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import org.koin.android.ext.android.inject

internal class NewsAndTipsB2BSynthesisStepFragment : BaseNewsAndTipsSynthesisStepFragment() {

    @get:StringRes
    override val titleRes = R.string.b
    @get:StringRes
    override val descriptionRes = R.string.a

    override val arrowPosition = TutorialTemplateFragment.ArrowPosition.CENTER

    private val tutorial: Tutorial<*> by inject<NewsAndTipsB2BTutorial>()

    /**
     * A new page is built on each call, and its aggregation entry is turned off through the
     * arguments bundle.
     */
    override fun createPageFragment(): Fragment = MockAdvancedAccountFragment().apply {
        arguments = bundleOf(
            "EXTRA_DISPLAY_AGGREGATION_ENTRY" to false
        )
    }

    override fun onHighlightDismissed() {
        tutorial.finish()
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.ACCOUNTS_NEWS_AND_TIPS)
    }

    override fun onTutorialFinished() {
        tutorial.finish()
    }
}
