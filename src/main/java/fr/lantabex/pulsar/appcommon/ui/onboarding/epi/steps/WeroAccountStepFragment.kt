/*
 * Builds the Wero tutorial's account step on the shared account-synthesis step. It supplies the
 * text, the arrow placement, the nav-bar view to highlight and a mock account page. It then hands
 * control back to the injected tutorial: dismissing the highlight moves to the next step, and
 * finishing ends the whole tutorial.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.epi.steps

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.AccountSynthesisStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.epi.WeroApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.MockAdvancedAccountFragment
import org.koin.android.ext.android.inject

internal class WeroAccountStepFragment : AccountSynthesisStepFragment() {

    /**
     * Koin resolves this lazily on first access, so the tutorial must be declared in the Koin
     * graph before the step calls back.
     */
    private val tutorial: WeroApplicationTutorial by inject()

    override val titleRes = R.string.C1
    override val descriptionRes = R.string.B1
    override val arrowPosition = TutorialTemplateFragment.ArrowPosition.CENTER_LEFT

    override fun findPageView(parent: ViewGroup) = navBar.findViewById<View>(R.id.u)
    override fun createPageFragment(): Fragment = MockAdvancedAccountFragment()
    /**
     * Dismissing the highlight advances the tutorial instead of ending it.
     */
    override fun onHighlightDismissed() = tutorial.emitNextStep()
    override fun onTutorialFinished() = tutorial.finish()
}
