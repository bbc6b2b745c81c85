/*
 * Runs the coach menu step of the tutorial by reusing the account step layout and putting the
 * coach main screen into its contentFrame, under the overlay. The menu is rebuilt from every
 * MenuEntry, and only the NOTIFICATIONS row reacts to taps: it dismisses the tutorial and
 * navigates to coach notifications. The overlay title and image start hidden. After 400 ms the
 * NOTIFICATIONS row is found, the arrow and title are placed over it and faded in. onDestroyView
 * clears that pending callback.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.coach.databinding.CoachMainActivityBinding
import fr.lantabex.pulsar.coach.ui.main.MainMenuItemAdapter
import fr.lantabex.pulsar.coach.ui.main.MenuEntry
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachNotifications
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha

class CoachNotificationsCoachStepFragment : CoachNotificationsStepFragment(R.layout.coach_notifications_accounts_tutorial_fragment) {

    /**
     * Inflated with the plain fragment inflater, unlike the themed synthesis screen of the account
     * step.
     */
    private val coachBinding by lazy { CoachMainActivityBinding.inflate(layoutInflater) }

    private val overlayBinding: TutorialOverlay by lazy { binding.overlay.overlay }

    /**
     * Filled by buildMenuEntries and read by the delayed callback to find the row index; it stays
     * empty until the recycler view is set up.
     */
    private var menuEntries: List<MainMenuItemAdapter> = emptyList()

    /**
     * Kept as a field so onDestroyView can remove the pending positioning callback.
     */
    private val scrollHandler = Handler(Looper.getMainLooper())

    private fun hideTutorialViews() {
        binding.overlay.apply {
            // INVISIBLE rather than GONE keeps the views laid out, so their heights are available
            // when highlightView positions them.
            titleView.visibility = View.INVISIBLE
            topImage.visibility = View.INVISIBLE
        }
    }

    // Only the notifications entry reacts to clicks during the tutorial
    private fun buildMenuEntries(): List<MainMenuItemAdapter> {
        // One adapter per MenuEntry in declaration order, so a model's index in menuEntries
        // matches its row position in the list.
        return MenuEntry.entries.map { entry ->
            MainMenuItemAdapter(
                entry,
                if (entry == MenuEntry.NOTIFICATIONS) {
                    {
                        openCoachNotifications()
                    }
                } else {
                    { }
                }
            )
        }.also { entries ->
            menuEntries = entries
        }
    }

    private fun openCoachNotifications() {
        // The tutorial is dismissed before navigating, so the overlay is no longer shown over the
        // notifications screen.
        dismissTutorial()
        (activity as? AbstractActivity)?.let { activity ->
            activity.navigateToCoachNotifications()
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter =
            GenericRecyclerViewAdapter<Any>(buildMenuEntries())
        recyclerView.addDivider()
    }

    private fun scheduleScrollToNotifications() {
        val recyclerView = coachBinding.itemsList
        setupRecyclerView(recyclerView)
        enableDismissOnTap()

        scrollHandler.postDelayed(
            {
                val currentBinding = coachBinding
                val childrenRecyclerView = currentBinding.itemsList
                // Assumes NOTIFICATIONS is present and its row is already laid out as a child; an
                // index of -1 or a row not yet created makes elementAt throw.
                val indexToScrollTo = menuEntries
                    .indexOfFirst { it.model == MenuEntry.NOTIFICATIONS }
                val viewToFocus = childrenRecyclerView.children.elementAt(indexToScrollTo)
                highlightView(viewToFocus)

                // With the list at y = 300 and a row height of 80, offset is 220, which shifts
                // from list coordinates into overlay coordinates and lifts the arrow by one row
                // height.
                val offset = childrenRecyclerView.y - viewToFocus.height

                highlightView(viewToFocus, offset)
            },
            400
        )
    }

    private fun highlightView(viewToFocus: View, offset: Float) {
        binding.overlay.apply {
            // Arrow points at the focused item, title sits above the arrow
            topImage.setImageResource(R.drawable.coach_notifications_arrow)
            // Continuing the example, a row at y = 160 puts the arrow at 380.
            topImage.y = viewToFocus.y + offset

            // With an arrow 60 high and a title 40 high, the title lands at 380 − 60 − 20 = 300;
            // the integer halving drops the half pixel for odd heights.
            titleView.y = topImage.y - topImage.height - titleView.height / 2
            titleView.text = getString(R.string.coach_notifications_coach_step_title)

            titleView.animateAlpha(400L).start()

            topImage.animateAlpha(400L).start()
        }
    }

    override fun tutorialOverlay(): TutorialOverlay {
        return overlayBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (coachBinding.root.parent as? ViewGroup)?.removeView(coachBinding.root)
        binding.contentFrame.addView(coachBinding.root)
        // Views are hidden right after the delayed callback is scheduled, and that callback fades
        // them back in 400 ms later.
        scheduleScrollToNotifications()
        hideTutorialViews()
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message, so positioning never runs
        // against a destroyed view.
        scrollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
