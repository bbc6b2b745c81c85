/*
 * Hosts a tutorial opened from a deep link. The intent's navigation key is mapped to a tutorial
 * feature id, and the presenter starts that workflow. Each displayable step the presenter sends
 * back through bindViewModel is shown as a fragment in a single container. An unknown key, or the
 * presenter calling close, finishes the activity with a custom transition. While a step is shown,
 * back presses and menu items go to the fragment in the container first.
 */
package fr.lantabex.pulsar.appcommon.ui.deeplink

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.databinding.DeeplinkTutorialActivityBinding
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class DeepLinkTutorialActivity : MvpActivity<DeepLinkTutorialContract.View, DeepLinkTutorialContract.Presenter>(),
    DeepLinkTutorialContract.View,
    FragmentNavigator {

    /**
     * The same container backs fragment replacement, back handling, menu dispatch and
     * FragmentNavigator.containerId.
     */
    override val containerId = R.id.b0

    override val presenter: DeepLinkTutorialContract.Presenter by inject()

    /**
     * The binding is inflated on first use in initContent2. The lazy is unsynchronized because
     * activity callbacks run on the main thread.
     */
    private val binding: DeeplinkTutorialActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DeeplinkTutorialActivityBinding.inflate(layoutInflater)
    }

    /**
     * If the provider returns a null fragment, the container is left unchanged.
     */
    private fun addFragment(fragmentProvider: () -> Fragment?) {
        fragmentProvider()?.let {
            replaceFragment(containerId, it, allowStateLoss = true)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Maps the navigation key to the tutorial feature id
        val tutorial = getNavigationKeyFromIntent().let {
            when (it) {
                NavigationKey.TUTORIAL_GREEN_COACH -> "GREEN_COACH_TUTORIAL"
                NavigationKey.TUTORIAL_COACH_NOTIFICATION -> "COACH_NOTIFICATIONS_TUTORIAL"
                NavigationKey.TUTORIAL_QUICK_BALANCE -> "QUICK_BALANCE_TUTORIAL"
                NavigationKey.TUTORIAL_RIB_IBAN -> "TUTORIAL_RIB_IBAN"
                else -> null
            }
        }
        // Any other key yields null, so the activity closes without starting a workflow.
        if (tutorial != null) {
            presenter.startWorkflow(tutorial)
        } else {
            close()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
    }

    /**
     * A cancelable current step decides what back does, instead of the activity finishing: the
     * step's isDismissible() runs its own cancel (its result is not used here).
     */
    override fun handleBackPressed() {
        val cancelable = supportFragmentManager.findFragmentById(containerId) as? CancelableListener
        if (cancelable != null) {
            cancelable.isDismissible()
        } else {
            super.handleBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The current fragment gets the item first, but only if it declared an options menu. If it
        // declines the item, or no fragment is there, the activity's default handling runs.
        return supportFragmentManager.findFragmentById(containerId)?.let { currentFragment ->
            if (currentFragment.hasOptionsMenu() && currentFragment.onOptionsItemSelected(item)) {
                return true
            }
            super.onOptionsItemSelected(item)
        } ?: super.onOptionsItemSelected(item)
    }


    /**
     * Steps that are not a DisplayableStep are ignored, so the previous fragment stays shown.
     */
    override fun bindViewModel(onBoardingState: OnBoardingStep) {
        if (onBoardingState is DisplayableStep) {
            addFragment {
                onBoardingState.createFragment()
            }
        }
    }

    override fun close() {
        finish()
        // This is called after finish() so that the exit uses these animations.
        overridePendingTransition(R.anim.a, R.anim.b)
    }
}
