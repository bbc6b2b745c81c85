package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.CommonContentTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewHighlighterDelegate
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitMainActivityBinding
import fr.lantabex.pulsar.directdebit.ui.main.DirectDebitViewPagerItem
import fr.lantabex.pulsar.sdk.configuration.areAllFeaturesEnabled
import fr.lantabex.pulsar.sdk.domain.model.ServiceType
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.ui.utils.animateAlpha
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * Fragment for the main step of the direct debit tutorial.
 */
class DirectDebitMainStepFragment : AbstractFragment(R.layout.e) {

    /**
     * View Binding of the direct debit main screen, shown as the tutorial content.
     */
    private val contentBinding by lazy {
        DirectDebitMainActivityBinding.inflate(layoutInflater)
    }

    /**
     * View Binding for this screen.
     */
    private val binding: CommonContentTutorialFragmentBinding by createViewBindingDelegate(
        CommonContentTutorialFragmentBinding::bind
    )

    /**
     * Tutorial instance of the Direct Debit application.
     */
    private val tutorial: DirectDebitApplicationTutorial by inject()

    /**
     * Margin useful for highlighter overlay.
     */
    private val highlightMargin: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.f).toFloat()
    }

    /**
     * Radius useful for highlighter overlay.
     */
    private val highlightRadius: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.a).toFloat()
    }

    /**
     * Top offset to remove from the top of the screen, if applicable.
     */
    private val topOffset by lazy {
        // This is null when the fragment has no activity at first access. The value is computed
        // once.
        activity?.getStatusBarHeight()
    }

    /**
     * Standard animation margin useful for overlay appearance.
     */
    private val largeMargin: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.d).toFloat()
    }

    /**
     * Handler for managing runnables.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var items: List<DirectDebitViewPagerItem> = emptyList()

    /**
     * Base delay for each step of animation.
     */
    private val stepDelayMillis = 800L

    /**
     * Account ID passed to each tab item.
     */
    private val accountId = "accountId"

    /**
     * Delegate that draws the highlight focus on the tutorial overlay.
     */
    private val viewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(
            highlightMargin,
            highlightRadius,
            topOffset,
            { focus ->
                binding.arrowOverlay.overlay.highlighter = focus
            }
        )
    }

    /**
     * Step 1 : Shows a highlight on the selected tab when the fragment is viewed.
     */
    private val firstTabRunnable = Runnable {
        val tab = contentBinding.directDebitTabs.getTabAt(
            contentBinding.directDebitTabs.selectedTabPosition
        )
        // If the tab or its view is null, no overlay is shown and no later step is scheduled.
        tab?.view?.let { tabView ->
            val focus = viewHighlighterDelegate.createFocus(tabView)
            viewHighlighterDelegate.animateFocus(focus)
            showTutorialOverlay(
                focus = focus,
                title = R.string.J,
                description = R.string.I,
                extraMargin = -largeMargin,
                isArrowPointingDown = false
            )

            tabView.setOnClickListener {
                // The listener removes itself, so repeated taps cannot move to step 2 or dismiss
                // more than once.
                tabView.setOnClickListener(null)
                if (shouldShowCompanyMandates()) {
                    highlightNextTab()
                } else {
                    dismissTutorial()
                }
            }
        }
    }

    /**
     * Step 2 : Shows a highlight on the selected tab after [firstTabRunnable].
     */
    private val secondTabRunnable = Runnable {
        val tab = contentBinding.directDebitTabs.getTabAt(
            contentBinding.directDebitTabs.selectedTabPosition
        )
        tab?.view?.let { tabView ->
            viewHighlighterDelegate.cancelAnimation()
            val focus = viewHighlighterDelegate.createFocus(tabView)
            viewHighlighterDelegate.animateFocus(focus)
            showTutorialOverlay(
                focus = focus,
                title = R.string.H,
                description = R.string.G,
                extraMargin = largeMargin,
                isArrowPointingDown = false
            )

            tabView.setOnClickListener {
                scheduleButtonHighlight()
            }
        }
    }

    /**
     * Step 3 : Shows a highlight on a button of the content screen.
     */
    private val buttonRunnable = Runnable {
        val button = contentBinding.root.findViewById<MaterialButton>(R.id.f)
        // If the button is not found, step 3 is skipped and the tutorial stays open until it is
        // dismissed another way.
        button?.let { detailsButton ->
            viewHighlighterDelegate.cancelAnimation()
            val focus = viewHighlighterDelegate.createFocus(detailsButton)
            viewHighlighterDelegate.animateFocus(focus)
            showTutorialOverlay(
                focus = focus,
                title = R.string.F,
                description = R.string.E,
                extraMargin = 0f,
                isArrowPointingDown = true
            )

            detailsButton.setOnClickListener {
                dismissTutorial()
            }
        }
    }

    /**
     * Whether the B2B tutorials should be shown.
     */
    private fun shouldShowCompanyMandates(): Boolean {
        // All both features must be enabled and the current profile must not be a private one.
        return pulsarConfiguration.areAllFeaturesEnabled(
            DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES,
            DirectDebitFeatures.DIRECT_DEBIT_MANDATE_B2B_TUTORIAL
        ) && pulsarConfiguration.userParameters.serviceType != ServiceType.PRIVATE
    }

    /**
     * Runs a safe tab selection after the layout is initialized.
     */
    private fun selectTabAfterLayout(tabIndexToFocus: Int) {
        // Posting defers the selection until the tabs created by TabLayoutMediator.attach() exist
        // and the layout has been laid out; selecting straight away could find no tab at that
        // index.
        contentBinding.root.post {
            selectTab(tabIndexToFocus)
        }
    }

    /**
     * Selects the requested tab.
     */
    private fun selectTab(tabIndex: Int) {
        contentBinding.directDebitTabs.getTabAt(tabIndex)?.select()
    }

    /**
     * Shows a tutorial overlay for position highlights.
     */
    private fun showTutorialOverlay(
        focus: RectangularFocus,
        title: Int,
        description: Int?,
        extraMargin: Float,
        isArrowPointingDown: Boolean
    ) {
        val arrowOverlay = binding.arrowOverlay
        arrowOverlay.run {
            // Only one set of views, above or below the arrow, is visible at a time. A description
            // is shown only when one is given.
            arrowImage.visibility = if (isArrowPointingDown) View.VISIBLE else View.GONE
            titleView.visibility = if (isArrowPointingDown) View.VISIBLE else View.GONE
            subtitleView.visibility = if (description != null && isArrowPointingDown) View.VISIBLE else View.GONE
            secondImage.visibility = if (!isArrowPointingDown) View.VISIBLE else View.GONE
            captionView.visibility = if (!isArrowPointingDown) View.VISIBLE else View.GONE
            footerView.visibility = if (description != null && !isArrowPointingDown) View.VISIBLE else View.GONE
        }

        if (isArrowPointingDown) {
            // Places the title above the focus. For example, with focus.y 1000, focus.height 48
            // and extraMargin 0, the offset is 96, so the title and arrow sit at 904.
            val verticalOverlayOffset = 2 * focus.height + extraMargin

            arrowOverlay.run {
                titleView.translationY = focus.y - verticalOverlayOffset
                arrowImage.translationY = focus.y - verticalOverlayOffset

                titleView.setText(title)
                if (description != null) {
                    subtitleView.translationY = focus.y - verticalOverlayOffset
                    subtitleView.text = getText(description)
                }

                arrowImage.animateAlpha(400).start()
            }
        } else {
            // This is the bottom edge of the focus. Here extraMargin shifts the arrow horizontally
            // instead: left in step 1 and right in step 2.
            val verticalOverlayOffset = focus.y + focus.height

            arrowOverlay.run {
                captionView.translationY = focus.y + focus.height
                secondImage.translationY = verticalOverlayOffset
                secondImage.translationX = extraMargin

                captionView.setText(title)
                if (description != null) {
                    footerView.translationY = verticalOverlayOffset
                    footerView.text = getText(description)
                }

                secondImage.animateAlpha(400).start()
            }
        }
    }

    /**
     * Selects the company mandates tab and schedules Step 2.
     */
    private fun highlightNextTab() {
        // This is 0 when no company mandates item exists. It is only reached when
        // shouldShowCompanyMandates() was true.
        val tabIndex = companyMandatesIndex
        selectTabAfterLayout(tabIndex)
        // Step 2 reads selectedTabPosition, so it must run after the posted selection of the
        // company mandates tab; the 800 ms delay keeps it behind that post.
        handler.postDelayed(secondTabRunnable, stepDelayMillis)
    }

    /**
     * Delays the highlight of the button by 400 milliseconds.
     */
    private fun scheduleButtonHighlight() {
        handler.postDelayed(buttonRunnable, 400)
    }

    /**
     * Safely cancels all existing animations and scheduled highlights in the handler.
     */
    private fun cancelPendingHighlights() {
        viewHighlighterDelegate.cancelAnimation()
        // removeCallbacks ignores runnables that are not pending, so all three can be removed
        // whatever step was reached.
        listOf(firstTabRunnable, secondTabRunnable, buttonRunnable).forEach {
            handler.removeCallbacks(it)
        }
    }

    /**
     * Returns the index of the [DirectDebitViewPagerItem.CompanyMandates]. Returns 0 if it does not exist.
     */
    private val companyMandatesIndex: Int
        get() = items.indexOfFirst { it is DirectDebitViewPagerItem.CompanyMandates }.coerceAtLeast(0)

    /**
     * Returns the index of the [DirectDebitViewPagerItem.CoreMandates]. Returns 0 if it does not exist.
     */
    private val coreMandatesIndex: Int
        get() = items.indexOfFirst { it is DirectDebitViewPagerItem.CoreMandates }.coerceAtLeast(0)

    /**
     * Dismisses the tutorial instance and all pending highlights.
     */
    private fun dismissTutorial() {
        // Cancel any current actions
        cancelPendingHighlights()
        // Pending highlights are cancelled before this call, so no step can run after the tutorial
        // is finished.
        tutorial.finish()
    }

    /**
     * Sets up the view pager.
     */
    private fun setupViewPager() {
        // listOfNotNull drops the company mandates entry when it is disabled. The order fixes tab
        // positions: Transactions 0, CoreMandates 1, then CompanyMandates 2 if present.
        items = listOfNotNull(
            DirectDebitViewPagerItem.Transactions(accountId),
            DirectDebitViewPagerItem.CoreMandates(accountId),
            if (shouldShowCompanyMandates()) {
                DirectDebitViewPagerItem.CompanyMandates(accountId)
            } else {
                null
            }
        )

        contentBinding.run {
            // The adapter and the mediator share the same list, so items[position] matches the
            // fragment at that position.
            viewPager.adapter = DirectDebitMainTabsAdapter(items, this@DirectDebitMainStepFragment)
            TabLayoutMediator(directDebitTabs, viewPager) { tab, position ->
                val item = items[position]
                tab.text = getString(item.title)
            }.attach()
        }

        // Lets the user dismiss the tutorial from the overlay.
        binding.arrowOverlay.arrowImage.setOnClickListener {
            dismissTutorial()
        }

        // The tutorial starts on the core mandates tab, which is position 1.
        selectTabAfterLayout(coreMandatesIndex)
    }

    /**
     * Back dismissal always ends the tutorial first and is then allowed.
     */
    override fun isDismissible(): Boolean {
        dismissTutorial()
        return true
    }

    /**
     * The handler uses the main looper and outlives the view, so pending steps must be removed
     * here or they would touch the views after the screen is left.
     */
    override fun onStop() {
        // Ends the tutorial when the screen is left
        dismissTutorial()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content binding is inflated without a parent, so it is attached here before the view
        // pager is set up inside it.
        (contentBinding.root.parent as? ViewGroup)?.removeView(contentBinding.root)
        binding.contentFrame.addView(contentBinding.root)

        setupViewPager()

        // The 800 ms delay runs after the posted tab selection, so when step 1 reads
        // selectedTabPosition it sees the core mandates tab.
        handler.postDelayed(firstTabRunnable, stepDelayMillis)
    }

    /**
     * Adapter for setting up the [ViewPager2] for the tutorial.
     */
    internal class DirectDebitMainTabsAdapter(
        private val entries: List<DirectDebitViewPagerItem>,
        fragment: Fragment
    ) : FragmentStateAdapter(fragment), KoinComponent {

        override fun getItemCount(): Int = entries.size

        override fun createFragment(position: Int): Fragment {
            // The when covers every item type, so each tab gets exactly one fragment.
            return when (val item = entries[position]) {
                is DirectDebitViewPagerItem.Transactions -> ComingSoonFragment()
                is DirectDebitViewPagerItem.CoreMandates -> MockDirectDebitCoreMandatesFragment()
                is DirectDebitViewPagerItem.CompanyMandates -> MockDirectDebitCompanyMandatesFragment()
            }
        }
    }
}
