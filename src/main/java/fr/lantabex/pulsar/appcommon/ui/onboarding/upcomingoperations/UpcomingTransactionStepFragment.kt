/*
 * Shows a mock account-details screen with fake amounts and tabs, then walks the user through
 * three highlighted spots in turn: the upcoming-amount row, the second tab, and the pager content.
 * At each step, swipeListener is given the new focus rectangle and the callback for the next step,
 * while currentFocus holds the highlighted rectangle that the arrow and text positions are
 * computed from. The first focus is built only after the content's first global layout, because it
 * reads view positions and sizes. Arrow and text updates are posted on a main-thread Handler that
 * is cleared in onDestroyView, and closing cancels the highlight animation before calling
 * tutorial.show().
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.databinding.AccountDetailsActivityBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.AccountTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewHighlighterDelegate
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.selectTab
import org.koin.android.ext.android.inject

/**
 * As a CancelableListener, both back presses and dismissal end the tutorial through closeTutorial.
 */
internal class UpcomingTransactionStepFragment :
    AbstractFragment(R.layout.account_tutorial_fragment), CancelableListener {

    private val tutorial by inject<UpcomingTransactionsTutorial>()
    private val binding by createViewBindingDelegate(AccountTutorialFragmentBinding::bind)
    /**
     * Inflated lazily once per fragment instance, so after the view is recreated the same root can
     * still be attached to the old parent, which onViewCreated handles.
     */
    private val contentBinding: AccountDetailsActivityBinding by lazy {
        AccountDetailsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Reads the same small_margin dimension as smallMargin, but is passed to
     * ViewHighlighterDelegate and RectangularFocus as the highlight margin.
     */
    private val highlightMargin: Float by lazy { resources.getDimensionPixelSize(R.dimen.small_margin).toFloat() }
    private val highlightRadius: Float by lazy { resources.getDimensionPixelSize(R.dimen.highlight_radius).toFloat() }
    private val smallMargin: Float by lazy { resources.getDimensionPixelSize(R.dimen.small_margin).toFloat() }
    private val extraMediumMargin: Float by lazy { resources.getDimensionPixelSize(R.dimen.extra_medium_margin).toFloat() }
    private val arrowDimensionPlusMargin: Float by lazy { resources.getDimensionPixelSize(R.dimen.arrow_dimension_plus_margin).toFloat() }
    /**
     * Null if the fragment has no activity on first access, and the null is passed as is to
     * ViewHighlighterDelegate.
     */
    private val topOffset: Int? by lazy { activity?.getStatusBarHeight() }

    /**
     * Shared between the footer's GestureDetector and each tutorial step, which replaces its
     * target rectangle and callback through updateTouchArea.
     */
    private val swipeListener = SwipeListener()
    /**
     * Lazy, so it is first built once the view exists; every highlighter it produces is pushed
     * into the arrow overlay through the lambda.
     */
    private val viewHighlighterDelegate: ViewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(highlightMargin, highlightRadius, topOffset) {
            binding.arrowOverlay.overlay.highlighter = it
        }
    }
    /**
     * Main looper so that delayed overlay updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set first in onGlobalLayout; the step callbacks read it, so they depend on that first layout
     * having happened.
     */
    private lateinit var currentFocus: RectangularFocus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (contentBinding.root.parent as? ViewGroup)?.removeView(contentBinding.root)
        binding.contentFrame.addView(contentBinding.root)

        hideMenuCoach()

        setupCloseButton()
        setupContent()
        setupTouchListener()
        // Runs last because the focus it waits for is measured from content filled in by
        // setupContent.
        initOverlay()
    }

    override fun onDestroyView() {
        // Drops pending delayed arrow and text updates so they can't touch views after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHighlighterDelegate.cancelAnimation()
    }

    override fun isBackPressEnabled(): Boolean {
        return isDismissible()
    }

    /**
     * Has a side effect: it always closes the tutorial and returns true, so a back press through
     * isBackPressEnabled also closes it.
     */
    override fun isDismissible(): Boolean {
        closeTutorial()
        return true
    }

    private fun hideMenuCoach() {
        binding.firstImage.visibility = View.GONE
        binding.bottomNavigation.root.visibility = View.GONE
    }

    private fun setupContent() {
        fillAmountTexts()
        setupTabs()
    }

    /**
     * Hides the shimmer placeholder and makes the upcoming, encours and overdraft rows visible, so
     * createUpcomingFocus later measures laid-out views.
     */
    private fun fillAmountTexts() {
        contentBinding.run {
            balanceLabel.text = getString(R.string.tutorial_upcoming_mock_balance_label)
            ibanValue.text = getString(R.string.tutorial_upcoming_mock_iban_value)
            amountShimmering.visibility = View.GONE
            amount.setAmount(ColoredAmount(getString(R.string.tutorial_upcoming_mock_amount), R.attr.amountTextColor))
            ibanLabel.text = getString(R.string.tutorial_upcoming_mock_iban_label)
            typeLabel.text = getString(R.string.tutorial_upcoming_mock_type_label)
            ownerLabel.visibility = View.VISIBLE
            upcomingLabel.visibility = View.VISIBLE
            upcomingLabel.text = getString(R.string.tutorial_upcoming_mock_upcoming_label)
            upcomingAmount.setAmount(ColoredAmount(getString(R.string.tutorial_upcoming_mock_upcoming_amount), android.R.attr.textColorSecondary))
            encoursLabel.visibility = View.VISIBLE
            encoursCarte.setAmount(ColoredAmount(getString(R.string.tutorial_upcoming_mock_encours_carte), android.R.attr.textColorSecondary))
            overdraftLabel.visibility = View.VISIBLE
            overdraftAmount.setAmount(ColoredAmount(getString(R.string.tutorial_upcoming_mock_overdraft_amount), android.R.attr.textColorSecondary))
        }
    }

    private fun setupTouchListener() {
        val gestureDetector = GestureDetector(requireContext(), swipeListener)
        // Returns true for every event, so the footer consumes all touches and only the gesture
        // detector sees them.
        binding.footer.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    private fun initOverlay() {
        contentBinding.root.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    // Unregisters itself so the first focus is built only once; later layout
                    // passes don't restart the walk-through.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    currentFocus = createUpcomingFocus()

                    showHeaderArrow()

                    viewHighlighterDelegate.animateFocus(currentFocus)
                    // First step: hands the header rectangle to swipeListener, with the move to
                    // the tab step as its callback.
                    swipeListener.updateTouchArea(currentFocus) { onUpcomingHeaderTouched() }
                }
            })
        }
    }

    private fun onUpcomingHeaderTouched() {
        // Second tab view inside the tab strip of the tab layout
        val tabLayoutTextView = (contentBinding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
        // The tab strip's second child is the upcoming tab, matching the title at index 1 in
        // setupTabs.
        val newFocus = viewHighlighterDelegate.createFocus(tabLayoutTextView)

        // Runs before currentFocus is replaced, so the animation still has the old rectangle to
        // start from.
        viewHighlighterDelegate.animateFocusChange(currentFocus, newFocus)

        currentFocus = newFocus

        // Reads currentFocus to place its arrow, so it must follow the assignment above.
        setUpcomingTabDescription()

        swipeListener.updateTouchArea(newFocus) { onUpcomingTabTouched() }
    }

    private fun onUpcomingTabTouched() {
        // Index 1 is the upcoming tab, whose page is MockTransactionsUpcomingFragment.
        contentBinding.tabLayout.selectTab(1)

        // Insets the pager rectangle by smallMargin on every side; with smallMargin 8, a 1000x600
        // pager at (0,200) becomes 984x584 at (8,208).
        val newFocus = viewHighlighterDelegate.createFocus(contentBinding.pager).run {
            copy(
                x = x + smallMargin,
                y = y + smallMargin,
                width = width - 2 * smallMargin,
                height = height - 2 * smallMargin
            )
        }
        viewHighlighterDelegate.animateFocusChange(currentFocus, newFocus)

        // Must be set before setUpcomingTransactionsDescription, which places the arrow from
        // currentFocus.y.
        currentFocus = newFocus

        setUpcomingTransactionsDescription()

        // Last step: the next gesture on this area closes the tutorial.
        swipeListener.updateTouchArea(newFocus) { closeTutorial() }
    }

    private fun setUpcomingTransactionsDescription() {
        val arrowOverlay = binding.arrowOverlay

        // Places the arrow and subtitle above the focus; with y 500, arrowDimensionPlusMargin 48
        // and smallMargin 8, the offset is 444.
        val offset = currentFocus.y - arrowDimensionPlusMargin - smallMargin

        arrowOverlay.secondImage.fadeOut().start()
        arrowOverlay.footerView.fadeOut()

        // The new arrow and text appear after the 200 ms default delay, once the previous step's
        // elements have started fading.
        postDelayedAction {
            arrowOverlay.run {
                arrowImage.translationY = offset
                subtitleView.translationY = offset
                arrowImage.animateAlpha(400).start()
                subtitleView.run {
                    text = getText(R.string.tutorial_upcoming_transactions_description)
                    animateAlpha(400).start()
                }
            }
        }
    }

    private fun setUpcomingTabDescription() {
        val arrowOverlay = binding.arrowOverlay
        // Places the second image and footer text just below the highlighted tab.
        val offset = currentFocus.y + currentFocus.height + extraMediumMargin
        arrowOverlay.secondImage.fadeOut().start()
        arrowOverlay.footerView.fadeOut()

        postDelayedAction {
            arrowOverlay.run {
                // Mirrors the image horizontally for this step.
                secondImage.scaleX = -1f
                secondImage.translationY = offset
                // Shifts the image by half the gap between the screen centre and the focus's left
                // edge; with widthPixels 1080 and x 700, that is -(540 - 700) / 2 = 80.
                secondImage.translationX = -(resources.displayMetrics.widthPixels / 2 - currentFocus.x) / 2
                footerView.translationY = offset
                secondImage.animateAlpha(400).start()
                footerView.run {
                    text = getText(R.string.tutorial_upcoming_tab_description)
                    animateAlpha(400).start()
                }
            }
        }
    }

    private fun showHeaderArrow() {
        val arrowOverlay = binding.arrowOverlay
        // Same below-the-focus position rule as the tab step, here applied to the header
        // rectangle.
        val descriptionPosition = currentFocus.y + currentFocus.height + extraMediumMargin

        arrowOverlay.run {
            // Hides the title, the subtitle and the arrow image (which also closes the tutorial
            // when clicked) for the first step.
            titleView.visibility = View.GONE
            arrowImage.visibility = View.GONE
            subtitleView.visibility = View.GONE
            secondImage.translationY = descriptionPosition
            footerView.translationY = descriptionPosition
            secondImage.animateAlpha(400).start()
            footerView.run {
                text = getText(R.string.tutorial_upcoming_header_description)
                animateAlpha(400).start()
            }
        }
    }

    private fun setupCloseButton() {
        // The arrow image also acts as the close control.
        binding.arrowOverlay.arrowImage.setOnClickListener { closeTutorial() }
    }

    private fun closeTutorial() {
        // Stops the highlight animation before handing control back to tutorial.show().
        viewHighlighterDelegate.cancelAnimation()
        tutorial.show()
    }

    private fun setupTabs() {
        // Four titles give four pages; the adapter's item count and the mediator's labels both
        // index into this list, so they stay in step.
        val titles = listOf(
            getString(R.string.tutorial_upcoming_tab_history),
            getString(R.string.tutorial_upcoming_tab_upcoming),
            getString(R.string.tutorial_upcoming_tab_third),
            getString(R.string.tutorial_upcoming_tab_fourth)
        )

        contentBinding.tabLayout.visibility = View.VISIBLE
        contentBinding.pager.apply {
            visibility = View.VISIBLE
        }

        // Sets the adapter only when an activity is attached; its pages live in this fragment's
        // child fragment manager.
        activity?.run {
            contentBinding.pager.adapter = ViewPagerAdapter(this, titles)
        }

        // Attached after the adapter is set, and labels each tab by position from the same titles.
        TabLayoutMediator(contentBinding.tabLayout, contentBinding.pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    /**
     * Spans from upcomingLabel's left edge to upcomingAmount's right edge, and covers the label
     * height plus smallMargin above and below; with label x 40, amount x 600 and width 120, the
     * width is 680.
     */
    private fun createUpcomingFocus(): RectangularFocus {
        return RectangularFocus(
            contentBinding.upcomingLabel.x,
            contentBinding.upcomingLabel.y - smallMargin,
            (contentBinding.upcomingAmount.x - contentBinding.upcomingLabel.x) + contentBinding.upcomingAmount.width,
            (contentBinding.upcomingLabel.measuredHeight + (2 * smallMargin)),
            highlightMargin,
            highlightRadius
        )
    }

    @Suppress("SameParameterValue")
    protected fun postDelayedAction(delay: Long = 200, action: () -> Unit) {
        handler.postDelayed({ action() }, delay)
    }

    /**
     * Inner so that it can use the fragment's childFragmentManager and viewLifecycleOwner, which
     * exists only once the view has been created.
     */
    private inner class ViewPagerAdapter(
        activity: FragmentActivity,
        private val tabs: List<String>
    ) : FragmentStateAdapter(
        this@UpcomingTransactionStepFragment.childFragmentManager,
        this@UpcomingTransactionStepFragment.viewLifecycleOwner.lifecycle
    ) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Positions 0 and 1 get mock pages, and any other position gets a plain Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MockTransactionsHistoryFragment()
                1 -> MockTransactionsUpcomingFragment()
                else -> Fragment()
            }
        }
    }
}
