/*
 * Hosts the onboarding flow. On start, it passes the step id from the launching intent to the
 * injected presenter, which sends OnBoardingStep states back through renderOnBoardingState. A
 * loading state hides the container behind the loader. A displayable step swaps its fragment in
 * once the loader has hidden. Completion finishes with RESULT_OK and an optional redirect. Menu
 * clicks and back presses go first to the fragment in the container.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.OnBoardingActivityBinding
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.sdk.ui.onboarding.Loading
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import org.koin.android.ext.android.inject

class OnBoardingActivity : MvpActivity<OnBoardingContract.View, OnBoardingContract.Presenter>(), OnBoardingContract.View, FragmentNavigator {

    override val sessionFrame = SessionFrameName.ONBOARDING

    override val presenter: OnBoardingContract.Presenter by inject()

    override val containerId: Int = R.id.onBoardingContainer

    /**
     * Built on first use without locking, so it must only be read from one thread.
     */
    private val binding: OnBoardingActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        OnBoardingActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
    }

    override fun renderOnBoardingState(onBoardingState: OnBoardingStep) {
        when (onBoardingState) {
            is Loading -> showLoading()
            is DisplayableStep -> showFragment { onBoardingState.createFragment() }
            is Complete -> finishWithRedirect(onBoardingState.redirect)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The fragment consumes the item only if it declares an options menu and handles the item.
        // Otherwise, or with an empty container, the activity's default handling runs.
        return (supportFragmentManager.findFragmentById(containerId)?.let {
            it.hasOptionsMenu() && it.onOptionsItemSelected(item)
        } ?: false) || super.onOptionsItemSelected(item)
    }

    /**
     * When the current fragment is a CancelableListener and isBackPressEnabled yields a value, the
     * default handling is skipped whether that value is true or false.
     */
    override fun handleBackPressed() {
        (supportFragmentManager.findFragmentById(containerId) as? CancelableListener)?.isBackPressEnabled() ?: super.handleBackPressed()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        presenter.startFeature(intent.getStringExtra("EXTRA_ONBOARDING_STEP"))
    }

    private fun showLoading() {
        with(binding) {
            onBoardingContainer.visibility = android.view.View.GONE
            loader.showLoadRes(R.string.onboarding_loader_message)
        }
    }

    private fun showFragment(fragment: () -> Fragment?) {
        with(binding) {
            // The container is made visible and the fragment replaced only in the loader's hide
            // callback. A null fragment keeps the previous one.
            loader.hide {
                onBoardingContainer.visibility = android.view.View.VISIBLE
                fragment()?.let {
                    replaceFragment(R.id.onBoardingContainer, it, allowStateLoss = true)
                }
            }
        }
    }

    private fun finishWithRedirect(redirect: NavigationKey?) {
        // The redirect is sent as its enum ordinal, so the receiver must decode it with the same
        // NavigationKey order. With no redirect, the result carries no intent.
        val intent = if (redirect != null) {
            Intent().apply {
                putExtra("ONBOARDING_REDIRECT", redirect.ordinal)
            }
        } else {
            null
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.onboarding_finish_enter, R.anim.onboarding_finish_exit)
    }

    companion object
}
