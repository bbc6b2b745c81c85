/*
 * Runs the account step of the coach notifications tutorial by placing a themed synthesis screen
 * inside the layout's contentFrame, under the tutorial overlay. onViewCreated attaches that
 * screen, fades in the overlay texts and image, fills the tabbed pager, then waits 400 ms before
 * highlighting the coach item of the bottom navigation. Tapping that item stops the running
 * animator and asks the tutorial to emit the next step, so it is the path onward from this step.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.databinding.SynthesisActivityBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewPagerAdapter
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.createSynthesisTabs
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay
import fr.lantabex.pulsar.sdk.utils.extension.android.getFragmentColor
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateAlpha

class CoachNotificationsAccountStepFragment : CoachNotificationsStepFragment(R.layout.coach_notifications_accounts_tutorial_fragment) {

    /**
     * Lazy, so the same synthesis view tree is reused for as long as this fragment instance lives,
     * including across view recreation.
     */
    private val synthesisBinding by lazy { SynthesisActivityBinding.inflate(createInflater()) }

    private val navBar by lazy { binding.bottomNavigation.bottomNav }

    /**
     * Handed to the base class through tutorialOverlay().
     */
    private val overlayBinding by lazy { binding.overlay.overlay }

    // Inflater themed for the synthesis screen shown behind the overlay
    private fun createInflater(): LayoutInflater {
        val contextWrapper =
            ContextThemeWrapper(requireContext(), R.style.synthesis_tutorial_theme)
        // cloneInContext keeps the fragment inflater's setup but resolves styles against the
        // wrapped theme, so the synthesis views take synthesis_tutorial_theme.
        return layoutInflater.cloneInContext(contextWrapper)
    }

    private fun bindHeader() {
        // The footer icon is tinted through TextViewCompat, which also applies the tint to
        // compound drawables on API levels where TextView cannot do it directly.
        TextViewCompat.setCompoundDrawableTintList(
            synthesisBinding.footerText,
            ColorStateList.valueOf(getFragmentColor(R.color.coach_notifications_footer_tint))
        )
        synthesisBinding.cropImage.setImageResource(R.drawable.coach_notifications_header_image)
        synthesisBinding.footerText.setText(R.string.coach_notifications_synthesis_footer)
        enableDismissOnTap()
    }

    private fun animateTutorialViews() {
        val extraBinding = binding.overlay
        // Title, subtitle and top image each fade over 400 ms and start together, matching the 400
        // ms delay before the navigation item is highlighted.
        extraBinding.titleView.animateAlpha(400L).start()
        extraBinding.subtitleView.animateAlpha(400L).start()
        extraBinding.topImage.animateAlpha(400L).start()
    }

    private fun initStepSpecificUi() {
        bindHeader()
        setupViewPager()
        // The delay lets the bottom navigation lay out its items before findViewById and
        // highlighting run.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // The view is null once it has been destroyed, so the callback returns instead of
                // touching views that are gone.
                if (view == null) return@postDelayed
                navBar.findViewById<View>(R.id.coach_navigation_item)?.let(::highlightView)
                navBar.findViewById<View>(R.id.coach_navigation_item)
                    ?.setOnClickListener {
                        // The animator is cancelled before the next step is emitted, so it does
                        // not keep running once the tutorial moves on.
                        cancelAnimator()
                        tutorial.emitNextStep()
                    }
            },
            400
        )
    }

    private fun setupViewPager() {
        val currentSynthesisBinding = synthesisBinding
        val tabs = createSynthesisTabs()
        // Tab bar and pager are forced visible, since the synthesis layout may not show them by
        // default.
        currentSynthesisBinding.tabLayout.visibility = View.VISIBLE
        currentSynthesisBinding.pager.visibility = View.VISIBLE
        // With no attached activity the pager keeps no adapter, because ViewPagerAdapter is built
        // from the activity.
        activity?.let { activity ->
            currentSynthesisBinding.pager.adapter = ViewPagerAdapter(activity, tabs)
        }
        // The mediator calls configureTab once per pager position, indexing the same tabs list the
        // adapter was given, so each label lines up with its page.
        TabLayoutMediator(
            currentSynthesisBinding.tabLayout,
            currentSynthesisBinding.pager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(tabs = tabs, currentTab = tab, position = position)
        }.attach()
    }

    private fun configureTab(tabs: List<SynthesisTab>, currentTab: TabLayout.Tab, position: Int) {
        // Position 0 takes the first SynthesisTab label resolved with the fragment context,
        // position 1 the second, and so on.
        currentTab.text = tabs[position].label.resolveString(requireContext())
    }

    override fun tutorialOverlay(): TutorialOverlay {
        return overlayBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (synthesisBinding.root.parent as? ViewGroup)?.removeView(synthesisBinding.root)
        binding.contentFrame.addView(synthesisBinding.root)
        animateTutorialViews()
        initStepSpecificUi()
    }
}
