/*
 * Runs the account synthesis screen, rendering the states and effects that its view model emits. A
 * loading state shows a shimmer and hides the pager. A content state fills the top icons, footer
 * and request tile, and it rebuilds the pager and its tabs only when the filter status reports a
 * change. The pager keeps its position in currentTab and reports page changes made by the user
 * back to the view model, while the adapter maps each tab kind to a fragment. The layout draws
 * edge to edge, so the top inset is added to the margins of two constraint sets, and resuming the
 * screen or returning from the notification center triggers a reload.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import android.animation.ObjectAnimator
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SynthesisActivityBinding
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.account.SynthesisAccountFragment
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.SynthesisCustomizeFragment
import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.accounts.ui.unavailable.UnavailableFragment
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachMain
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Account synthesis activity.
 *
 */
class SynthesisActivity : MviActivity() {

    // Views
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SynthesisActivityBinding.inflate(layoutInflater) }

    // Callback
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // Data
    private var currentTab = 0

    // ViewModel
    private val viewModel by viewModel<SynthesisViewModel>()

    // Activity parameters
    override val isNavigationEnabled = true
    override val containerId = R.id.Y2
    override val sessionFrame = SessionFrameName.ACCOUNT

    private val navigationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only a RESULT_OK result requests reload(true). Because onResume also calls
                // reload() when the screen comes back, both calls can run after the notification
                // center closes.
                viewModel.reload(true)
            }
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setUpViews()
        bindViewModel()
    }

    /**
     * The window setup comes before super.onCreate because window features such as activity
     * transitions must be requested before any content is added to the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // request transitions
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // setup the transformation manager
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        // Lets content draw behind the system bars, so the status bar height is added back by hand
        // in onApplyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)
        // The listener returns the insets without consuming them, so the root's children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            onApplyWindowInsets(insets)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground, using the default argument
        // rather than the true passed on a RESULT_OK result.
        viewModel.reload()
    }

    // region Initialise
    /**
     * Initial view setup.
     */
    private fun setUpViews() {
        setContentView(binding.root)

        initNavigationBar(false, false)

        // Load animation
        binding.cropImage.setImageResource(R.drawable.a)

        // onClick
        binding.iconCoach.setOnClickListener { onCoachClick() }
        binding.iconNotification.setOnClickListener { onNotificationClick() }
        binding.requestTile.setOnClickListener { onRequestClick() }
    }

    private fun onCoachClick() {
        trackAndOpenCoach()
    }

    private fun onNotificationClick() {
        // Uses navigationLauncher so that a RESULT_OK from the notification center can force a
        // reload.
        with(AccountNavigationHelper) { openNotificationCenter(navigationLauncher) }
    }

    private fun onRequestClick() {
        // Notifications are cleared before the activity leaves for subscription management.
        viewModel.clearNotifications()
        openSubscriptionManagement()
    }

    /**
     * Bind viewModel to the view.
     */
    private fun bindViewModel() {
        observeStates(viewModel) { state ->
            when (state) {
                // Loading hides the pager behind the shimmer, and Content refills the screen
                // through manageContent.
                SynthesisState.Loading -> hideContent()
                is SynthesisState.Content -> manageContent(state)
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                // The SelectAccountTab payload is not read; any such effect sends the pager back
                // to the first tab.
                SynthesisEffect.AnimateNotification -> startNotificationAnimation()
                is SynthesisEffect.SelectAccountTab -> resetPage()
            }
        }

        // Called after both observers are set up, so the activity is already listening when the
        // view model starts.
        viewModel.start()
    }
    // endregion

    // region User interactions
    /**
     * Track and open coach.
     */
    private fun trackAndOpenCoach() {
        // Records the click with the tag manager before opening the coach screen.
        tagManager.tag("comptes_application_Clickevent_synthesemescomptes_monbudget")
        navigateToCoachMain()
    }

    private fun openSubscriptionManagement() {
        // Passes IS_FROM_NOTIFICATION as true in the bundle sent to the subscription management
        // screen.
        pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN,
            navigationParameters = NavigationParameters(
                bundle = bundleOf("IS_FROM_NOTIFICATION" to true)
            )
        )
    }
    // endregion

    // region State management
    /**
     * Apply content changes.
     *
     * @param state the state to apply
     */
    private fun manageContent(state: SynthesisState.Content) {
        // Every view update here runs inside the block handed to the shimmer layout's stop call.
        binding.shimmeringLayout.stop {
            // topCard
            binding.iconCoach.visibility = if (state.menu.isCoachEnabled) View.VISIBLE else View.GONE

            binding.iconNotification.visibility = if (state.menu.isNotificationEnabled) View.VISIBLE else View.GONE
            binding.iconNotification.setImageResource(state.menu.notificationIcon)

            // contentLayout
            binding.contentLayout.offsetNeeded = state.isSearchEnabled

            // infoLayout
            binding.footerText.text = state.filterStatus.title.resolveString(this@SynthesisActivity)

            // requests
            binding.requestTile.visibility = if (state.shouldDisplayRequests) View.VISIBLE else View.GONE
            binding.requestContent.visibility = if (state.shouldDisplayRequests) View.VISIBLE else View.GONE

            // pager
            binding.pager.visibility = View.VISIBLE
            // The tab strip appears only with two or more tabs; with a single tab the pager shows
            // that page alone.
            binding.tabLayout.visibility = if (state.filterStatus.tabs.size > 1) View.VISIBLE else View.GONE

            // The adapter, page callback and tab mediator are rebuilt only when the filter status
            // flags a change. Other content updates keep the existing pages and selection.
            if (state.filterStatus.hasChanged) {
                // remove previous callbacks
                pageChangeCallback?.let<ViewPager2.OnPageChangeCallback, Unit> { binding.pager.unregisterOnPageChangeCallback(it) }

                // setup new adapter
                binding.pager.setAdapter(SynthesisAdapter(state.filterStatus.tabs))
                // Restores the remembered position without animation. This runs before the new
                // callback is registered, so the restore itself is not reported to the view model.
                binding.pager.setCurrentItem(currentTab, false)
                // No page selection callback in the error case
                if (!state.filterStatus.isError) {
                    // An error tab list gets no selection callback, so swiping through it never
                    // calls onTabSelected and leaves currentTab unchanged.
                    pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            // no op
                        }

                        override fun onPageSelected(position: Int) {
                            // Stores the position so a later rebuild reopens the same page. It
                            // then reports the tab from the same list the adapter was built with,
                            // keeping positions aligned.
                            currentTab = position
                            viewModel.onTabSelected(state.filterStatus.tabs[position])
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                            // no op
                        }
                    }.also {
                        binding.pager.registerOnPageChangeCallback(it)
                    }
                }

                // pager tabs
                TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                    tab.text = state.filterStatus.tabs[position].label.resolveString(this)
                }.attach()
            }
        }
    }

    /**
     * Hide content.
     */
    private fun hideContent() {
        binding.shimmeringLayout.startShimmer()
        // The pager stays hidden until manageContent sets it visible again.
        binding.pager.visibility = View.GONE
    }
    // endregion

    // region Animation
    /**
     * Start notification animation.
     */
    private fun startNotificationAnimation() {
        // The bell is expected as the second layer (index 1) of a LayerDrawable; for any other
        // drawable or layer type nothing animates.
        val bell = (binding.iconNotification.drawable as? LayerDrawable)?.getDrawable(1)

        if (bell is RotateDrawable) {
            // Ten level values give nine segments over 3000 ms, about 333 ms each. The level
            // swings between 500 and -500 four times and ends at 0, starting 2000 ms after the
            // call.
            val anim =
                ObjectAnimator.ofInt(
                    bell,
                    "level",
                    0,
                    500,
                    -500,
                    500,
                    -500,
                    500,
                    -500,
                    500,
                    -500,
                    0
                )
            anim.duration = 3000
            anim.startDelay = 2000
            anim.start()
        }
    }
    // endregion

    // region Adapter
    private inner class SynthesisAdapter(private val tabs: List<SynthesisTab>) : FragmentStateAdapter(this@SynthesisActivity) {

        override fun getItemCount(): Int = tabs.size

        /**
         * Chooses the fragment from the tab's kind. Error tabs have their texts resolved against
         * the activity when the fragment is created.
         */
        override fun createFragment(position: Int) = when (val synthesisDisplay = tabs[position]) {
            is SynthesisTab.Account -> SynthesisAccountFragment.newInstance(
                shouldSync = synthesisDisplay.shouldSync,
                viewId = synthesisDisplay.viewFilter.id
            )

            is SynthesisTab.Error -> UnavailableFragment.newInstance(
                primaryText = synthesisDisplay.primaryText.resolveString(this@SynthesisActivity),
                secondaryText = synthesisDisplay.secondaryText.resolveString(this@SynthesisActivity),
                illustration = synthesisDisplay.illustration
            )

            is SynthesisTab.Customize -> SynthesisCustomizeFragment.createFragment()
        }
    }
    // endregion

    // region Inset
    /**
     * On apply window insets.
     *
     * @param insets the insets to apply
     */
    private fun onApplyWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top system bar inset is used. For example, with a 24 px inset and 16 px for
        // R.dimen.j, the f2 and g2 top margins both become 40 px.
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val topMargin = inset + resources.getDimensionPixelSize(R.dimen.j)

        // Both constraint sets give f2 and g2 the same margin, but S4 is offset by R.dimen.l here
        // and by R.dimen.k in C1.
        binding.contentLayout.getConstraintSet(R.id.E4).apply {
            setMargin(R.id.S4, ConstraintSet.TOP, inset + resources.getDimensionPixelSize(R.dimen.l))
            setMargin(R.id.f2, ConstraintSet.TOP, topMargin)
            setMargin(R.id.g2, ConstraintSet.TOP, topMargin)
        }

        binding.contentLayout.getConstraintSet(R.id.C1).apply {
            setMargin(R.id.S4, ConstraintSet.TOP, inset + resources.getDimensionPixelSize(R.dimen.k))
            setMargin(R.id.f2, ConstraintSet.TOP, topMargin)
            setMargin(R.id.g2, ConstraintSet.TOP, topMargin)
        }

        return insets
    }
    // endregion

    // region Utility functions
    /**
     * Reset page current tab.
     */
    private fun resetPage() {
        // currentTab is reset first so the next adapter rebuild reopens the first page. If the
        // page actually changes while a callback is registered, onPageSelected reports the first
        // tab to the view model.
        currentTab = 0
        binding.pager.setCurrentItem(currentTab, false)
    }
    // endregion
}
