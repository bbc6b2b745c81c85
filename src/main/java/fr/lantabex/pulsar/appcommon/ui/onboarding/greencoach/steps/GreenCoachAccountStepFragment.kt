/*
 * Builds the first Green Coach tutorial step on the shared account-synthesis step. It supplies the
 * text, a right-side arrow, the nav-bar view to highlight and a mock account page. Dismissing the
 * highlight asks the injected tutorial for its next step, which is the extra step at index 1.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.steps

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.AccountSynthesisStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.GreenCoachApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.MockAdvancedAccountFragment
import org.koin.android.ext.android.inject

internal class GreenCoachAccountStepFragment : AccountSynthesisStepFragment() {

    /**
     * Koin resolves this lazily on first use, so the tutorial must be registered with Koin before
     * any callback runs.
     */
    private val tutorial: GreenCoachApplicationTutorial by inject()

    override val titleRes = R.string.D0
    override val descriptionRes = R.string.C0
    override val arrowPosition = TutorialTemplateFragment.ArrowPosition.RIGHT

    override fun findPageView(parent: ViewGroup) = navBar.findViewById<View>(R.id.s)
    override fun createPageFragment(): Fragment = MockAdvancedAccountFragment()
    override fun onHighlightDismissed() = tutorial.emitNextStep()
    /**
     * Ends the whole tutorial, not just this step.
     */
    override fun onTutorialFinished() = tutorial.finish()
}
