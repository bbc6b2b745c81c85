/*
 * Highlights the accounts item of the navigation bar over a mock account page as the first step of
 * the direct debit tutorial. It hands control back to the shared tutorial from Koin: dismissing
 * the highlight asks for the next step, and finishing calls show.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.AccountSynthesisStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.MockAdvancedAccountFragment
import kotlin.Lazy
import org.koin.android.ext.android.inject

/**
 * Tutorial step to present accounts in direct debit tuto app.
 */
class DirectDebitAccountStepFragment : AccountSynthesisStepFragment() {

    /**
     * Koin resolves the tutorial only when it is first read, not when the fragment is built.
     */
    private val tutorialLazy: Lazy<DirectDebitApplicationTutorial> = inject()
    /**
     * Each read goes through tutorialLazy, which gives back the same resolved instance after the
     * first access.
     */
    private val tutorial: DirectDebitApplicationTutorial get() = tutorialLazy.value

    override val titleRes: Int
        @StringRes
        get() = R.string.direct_debit_tutorial_account_title

    override val descriptionRes: Int
        @StringRes
        get() = R.string.direct_debit_tutorial_account_subtitle

    /**
     * The highlighted view is looked up inside the inherited navBar by the accounts navigation id.
     */
    override fun findPageView(parent: ViewGroup) = navBar.findViewById<View>(R.id.navigation_accounts)

    override fun createPageFragment(): Fragment = MockAdvancedAccountFragment()

    /**
     * Dismissing this highlight moves the shared tutorial on through emitNextStep instead of
     * closing it.
     */
    override fun onHighlightDismissed() {
        tutorial.emitNextStep()
    }

    /**
     * When the tutorial ends, show is called on the same injected instance.
     */
    override fun onTutorialFinished() {
        tutorial.show()
    }

    override val arrowPosition: TutorialTemplateFragment.ArrowPosition
        get() = TutorialTemplateFragment.ArrowPosition.RIGHT

}
