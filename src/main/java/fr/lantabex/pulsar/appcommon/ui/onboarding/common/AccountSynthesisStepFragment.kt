/*
 * Shows a tutorial step over a mock account synthesis screen: a rectangular focus highlights one
 * page view, and a title, description and arrow sit above it. onViewCreated puts the themed
 * synthesis layout into the content frame, fills the texts and the footer, and builds a pager of
 * four placeholder tabs. It then waits for the pager's first layout before calling
 * highlightFirstPage. That method animates the focus, places the overlay and registers a swipe
 * area. If the overlay would end up above the screen top, scrollPagerBy scrolls the content and
 * the overlay and focus move down by the same amount.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.databinding.SynthesisActivityBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.AccountTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.CommonArrowTutorialOverlayBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations.SwipeListener
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getFragmentColor
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateAlpha

/**
 * Subclasses provide the texts, the arrow position, the page fragment, how to find the page view
 * to highlight, and what happens on dismissal or completion.
 */
abstract class AccountSynthesisStepFragment :
    AbstractFragment(R.layout.account_tutorial_fragment),
    CancelableListener {

    /**
     * Binds the account_tutorial_fragment layout given to AbstractFragment, so it is only usable
     * while the fragment's view exists.
     */
    private val binding by createViewBindingDelegate(AccountTutorialFragmentBinding::bind)

    /**
     * Lazy and public, so its first read must come after the view is created.
     */
    val navBar: BottomNavigationView by lazy {
        binding.bottomNavigation.bottomNav
    }

    /**
     * Inflated only once per fragment instance, so a recreated view gets the same root;
     * onViewCreated detaches it from any previous parent before adding it again.
     */
    private val synthesisBinding: SynthesisActivityBinding by lazy {
        SynthesisActivityBinding.inflate(createThemedInflater())
    }

    /**
     * Both highlightMargin and smallMargin read the small_margin dimension.
     */
    private val highlightMargin by lazy { resources.getDimensionPixelSize(R.dimen.small_margin).toFloat() }
    private val highlightRadius by lazy { resources.getDimensionPixelSize(R.dimen.highlight_radius).toFloat() }
    private val arrowDimensionPlusMargin by lazy { resources.getDimensionPixelSize(R.dimen.arrow_dimension_plus_margin).toFloat() }
    private val smallMargin by lazy { resources.getDimensionPixelSize(R.dimen.small_margin).toFloat() }
    /**
     * Null when the fragment has no activity at first access.
     */
    private val topOffset: Int? by lazy { activity?.getStatusBarHeight() }
    /**
     * The callback installs each highlighter the delegate produces on the arrow overlay.
     */
    private val viewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(highlightMargin, highlightRadius, topOffset) {
            binding.arrowOverlay.overlay.highlighter = it
        }
    }
    /**
     * One instance is shared by the footer's GestureDetector and by updateTouchArea in
     * highlightFirstPage.
     */
    private val swipeListener = SwipeListener()

    /**
     * Absent arguments give true for both menu flags.
     */
    private val displayCoachMenu: Boolean by lazy { booleanArgument(EXTRA_DISPLAY_COACH_MENU, true) }

    private val displayNotificationsMenu: Boolean by lazy { booleanArgument(EXTRA_DISPLAY_NOTIFICATIONS_MENU, true) }

    // Reads a boolean fragment argument, falling back to the default value
    private fun booleanArgument(key: String, defaultValue: Boolean?): Boolean {
        // On API 33 and above the typed getter is used; below that, the untyped value is cast, so
        // a non-Boolean value becomes null.
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                args.get(key) as? Boolean
            }
        }
        // A null bundle, a missing key or the wrong type all fall back to defaultValue; it throws
        // only when that is null too, which neither caller passes.
        return value ?: defaultValue ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    private fun createThemedInflater(): LayoutInflater {
        // The wrapper applies the tutorial style to everything the synthesis layout inflates.
        val themedContext = ContextThemeWrapper(requireContext(), R.style.synthesis_tutorial_theme)
        return layoutInflater.cloneInContext(themedContext)
    }

    abstract val titleRes: Int

    abstract val descriptionRes: Int

    abstract val arrowPosition: TutorialTemplateFragment.ArrowPosition

    abstract fun onHighlightDismissed()
    abstract fun onTutorialFinished()
    abstract fun findPageView(parent: ViewGroup): View?
    abstract fun createPageFragment(): Fragment

    /**
     * Default does nothing; adjustOverlayForScroll calls it with a negative value to bring content
     * down, and the overlay still shifts even if it is not overridden.
     */
    open fun scrollPagerBy(parent: ViewGroup, value: Int) {
    }

    /**
     * Every dismissal stops the focus animation, finishes the tutorial and accepts the dismissal.
     */
    override fun isDismissible(): Boolean {
        viewHighlighterDelegate.cancelAnimation()
        onTutorialFinished()
        return true
    }

    /**
     * Back press goes through the same path, so it also ends the tutorial.
     */
    override fun isBackPressEnabled(): Boolean = isDismissible()

    /**
     * Stops a focus animation that may still be running when the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewHighlighterDelegate.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (synthesisBinding.root.parent as? ViewGroup)?.removeView(synthesisBinding.root)
        // The content frame receives the synthesis screen beneath the arrow overlay.
        binding.contentFrame.addView(synthesisBinding.root)
        binding.arrowOverlay.titleView.text = getString(titleRes)
        binding.arrowOverlay.subtitleView.text = getString(descriptionRes)

        setupTutorialViews(synthesisBinding)

        // Tabs must exist before the layout listener fires, since findPageView looks inside the
        // pager.
        setupTabs(synthesisBinding)

        // Wait for the pager layout to complete,
        // then immediately start the animation
        synthesisBinding.pager.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removed on its first call, so the highlight starts only once per view.
                override fun onGlobalLayout() {
                    synthesisBinding.pager.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    highlightFirstPage()
                }
            }
        )
    }

    private fun setupTutorialViews(pageBinding: SynthesisActivityBinding) {
        // override color
        TextViewCompat.setCompoundDrawableTintList(
            pageBinding.footerText,
            ColorStateList.valueOf(getFragmentColor(R.color.tutorial_footer_tint))
        )

        pageBinding.cropImage.setImageResource(R.drawable.tutorial_synthesis_image)
        pageBinding.footerText.setText(R.string.tutorial_synthesis_footer)

        // Tapping the arrow ends the tutorial directly.
        binding.arrowOverlay.arrowImage.setOnClickListener { onTutorialFinished() }

        // Each image's visibility follows its fragment argument.
        binding.firstImage.isVisible = displayCoachMenu
        binding.secondImage.isVisible = displayNotificationsMenu
    }

    private fun setupTabs(pageBinding: SynthesisActivityBinding) {
        // Placeholder filter with empty id and entity code; every tab is built with shouldSync
        // false, and only the label differs between tabs.
        val dummyViewFilter = SynthesisViewFilter(
            id = "",
            entityCode = "",
            label = "Tous",
            order = 0,
            type = ViewType.DEFAULT,
            filter = ViewFilter.None,
            synthesisViewIds = emptyList()
        )

        val tabList = listOf(
            SynthesisTab.Account(dummyViewFilter, shouldSync = false),
            SynthesisTab.Account(dummyViewFilter.copy(label = "Mes comptes"), shouldSync = false),
            SynthesisTab.Account(
                dummyViewFilter.copy(label = "Autres comptes"),
                shouldSync = false
            ),
            SynthesisTab.Account(
                dummyViewFilter.copy(label = "Personnaliser"),
                shouldSync = false
            )
        )

        pageBinding.tabLayout.isVisible = true
        pageBinding.pager.isVisible = true

        // Without an activity no adapter is set and the pager stays empty.
        activity?.let { pageBinding.pager.adapter = ViewPagerAdapter(it, tabList) }
        // Tab titles are resolved from the same tabList the adapter uses, so positions line up.
        TabLayoutMediator(
            pageBinding.tabLayout,
            pageBinding.pager
        ) { tab, position ->
            tab.text =
                tabList[position].label.resolveString(requireContext())
        }
            .attach()
    }

    private fun highlightFirstPage() {
        val pager = synthesisBinding.pager
        // When the subclass finds no view, nothing is highlighted and no overlay appears.
        val target = findPageView(pager) ?: return

        // Posting waits for the target's pending layout before the focus is built from it.
        target.post {
            val focus = viewHighlighterDelegate.createFocus(target)
            viewHighlighterDelegate.animateFocus(focus)
            showTutorialOverlay(focus)

            // A swipe in the focus area stops the animation and hands control to
            // onHighlightDismissed.
            swipeListener.updateTouchArea(focus) {
                viewHighlighterDelegate.cancelAnimation()
                onHighlightDismissed()
            }
        }
    }

    private fun showTutorialOverlay(focus: RectangularFocus) {
        val overlayBinding = binding.arrowOverlay
        // Drawable and horizontal scale both come from arrowPosition, so a negative scaleX can
        // mirror the arrow.
        val arrowDrawable = VectorDrawableCompat.create(resources, arrowPosition.drawableRes, null)
        overlayBinding.arrowImage.setImageDrawable(arrowDrawable)
        overlayBinding.arrowImage.scaleX = arrowPosition.scaleX

        // Places the title, description and arrow above the focus. For example, focus.y 500,
        // arrowDimensionPlusMargin 48 and smallMargin 8 give 444.
        val translationY = focus.y - arrowDimensionPlusMargin - smallMargin
        overlayBinding.titleView.translationY = translationY
        overlayBinding.subtitleView.translationY = translationY
        overlayBinding.arrowImage.translationY = translationY

        // The three views fade in together through animateAlpha with 400 passed.
        overlayBinding.titleView.animateAlpha(400).start()
        overlayBinding.subtitleView.animateAlpha(400).start()
        overlayBinding.arrowImage.animateAlpha(400).start()

        // Posted so the translations just set are applied before titleView.y is read.
        synthesisBinding.pager.post {
            adjustOverlayForScroll(overlayBinding, focus)
        }

        // The footer consumes every touch and feeds it to the detector, so the swipe listener sees
        // gestures there.
        val detector = GestureDetector(requireContext(), swipeListener)
        binding.footer.setOnTouchListener { _, e ->
            detector.onTouchEvent(e)
            true
        }
    }

    private fun adjustOverlayForScroll(
        overlayBinding: CommonArrowTutorialOverlayBinding,
        focus: RectangularFocus
    ) {
        // For example, titleView.y 20, smallMargin 8 and arrow height 40 give -28, meaning the
        // arrow top is off screen and the pager is scrolled by -28.
        val topOnScreen = overlayBinding.titleView.y - smallMargin.toInt() - overlayBinding.arrowImage.measuredHeight
        if (topOnScreen < 0) {
            val pager = synthesisBinding.pager
            scrollPagerBy(pager, topOnScreen.toInt())

            // Posted so the shift runs after the scroll request has been handled.
            synthesisBinding.pager.post {
                applyScrollOffset(overlayBinding, topOnScreen, focus)
            }
        }
    }

    private fun applyScrollOffset(
        overlayBinding: CommonArrowTutorialOverlayBinding,
        delta: Float,
        focus: RectangularFocus
    ) {
        // delta is negative here, so subtracting it moves everything down. With delta -30,
        // translationY 444 becomes 474 and focus.y 500 becomes 530.
        overlayBinding.titleView.translationY -= delta
        overlayBinding.subtitleView.translationY -= delta
        overlayBinding.arrowImage.translationY -= delta
        // Animates the highlight from its old rectangle to one moved down by the same amount as
        // the text.
        viewHighlighterDelegate.animateFocusChange(
            focus,
            focus.copy(y = focus.y - delta)
        )
    }

    /**
     * Adapter configuring the viewpager of account categories.
     *
     * @param activity
     * @param itemList
     */
    private inner class ViewPagerAdapter(
        activity: FragmentActivity,
        private val itemList: List<SynthesisTab.Account>
    ) : FragmentStateAdapter(
        this@AccountSynthesisStepFragment.childFragmentManager,
        this@AccountSynthesisStepFragment.viewLifecycleOwner.lifecycle
    ) {

        /**
         * Four for the list built in setupTabs.
         */
        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * Position is ignored; every page is a fresh fragment from the subclass.
         */
        override fun createFragment(position: Int): Fragment {
            return createPageFragment()
        }
    }

    /**
     * Argument keys read by booleanArgument for the two menu images.
     */
    companion object {
        private const val EXTRA_DISPLAY_COACH_MENU = "EXTRA_DISPLAY_COACH_MENU"
        private const val EXTRA_DISPLAY_NOTIFICATIONS_MENU = "EXTRA_DISPLAY_NOTIFICATIONS_MENU"
    }
}
