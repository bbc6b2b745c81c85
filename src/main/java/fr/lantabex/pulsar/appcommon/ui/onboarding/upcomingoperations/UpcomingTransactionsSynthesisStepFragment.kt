/*
 * Fills in the hooks of AccountSynthesisStepFragment for the upcoming-transactions tutorial: its
 * texts, a centred arrow, the page to show and the view to highlight. Its two completion hooks
 * forward to the injected UpcomingTransactionsTutorial, either advancing it or finishing it.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.AccountSynthesisStepFragment
import org.koin.android.ext.android.inject

class UpcomingTransactionsSynthesisStepFragment : AccountSynthesisStepFragment() {
    /**
     * Resolved lazily through Koin on first access, which happens in one of the hooks below.
     */
    private val tutorial by inject<UpcomingTransactionsTutorial>()

    @get:StringRes
    override val titleRes: Int
        get() = R.string.upcoming_transactions_synthesis_title

    @get:StringRes
    override val descriptionRes: Int
        get() = R.string.upcoming_transactions_synthesis_description
    override val arrowPosition = TutorialTemplateFragment.ArrowPosition.CENTER

    /**
     * Finds the view to highlight by its tag inside the given parent; findViewWithTag returns null
     * when no view carries that tag.
     */
    override fun findPageView(parent: ViewGroup): View? = parent.findViewWithTag("id0")

    /**
     * The page shown is MockAdvancedAccountFragment, and the tag lookup above only succeeds if a
     * view carrying that tag lies under the parent it is given.
     */
    override fun createPageFragment(): Fragment = MockAdvancedAccountFragment()

    override fun onHighlightDismissed() {
        tutorial.emitNextStep()
    }

    override fun onTutorialFinished() {
        tutorial.finish()
    }


}
