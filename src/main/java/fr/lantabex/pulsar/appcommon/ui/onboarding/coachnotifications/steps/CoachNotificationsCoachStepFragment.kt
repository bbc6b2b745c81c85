package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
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

class CoachNotificationsCoachStepFragment : CoachNotificationsStepFragment(R.layout.coach_notifications_step_fragment) {

    private val coachBinding by lazy { CoachMainActivityBinding.inflate(layoutInflater) }

    private val overlayBinding: TutorialOverlay by lazy { stepBinding.overlayBinding.overlay }

    /**
     * Stays empty until buildMenuEntries runs. The delayed scroll reads it to locate the
     * notifications row.
     */
    private var menuEntries: List<MainMenuItemAdapter> = emptyList()

    private fun hideTutorialViews() {
        stepBinding.overlayBinding.apply {
            titleView.visibility = View.INVISIBLE
            arrow.visibility = View.INVISIBLE
        }
    }

    // Only the notifications entry reacts to clicks during the tutorial
    private fun buildMenuEntries(): List<MainMenuItemAdapter> {
        // There is one row per MenuEntry, in declaration order, so a list index here is also that
        // row's adapter position.
        return MenuEntry.entries.map { entry ->
            MainMenuItemAdapter(
                entry,
                if (entry == MenuEntry.NOTIFICATIONS) {
                    {
                        setupNavigation()
                    }
                } else {
                    { }
                }
            )
        }.also { entries ->
            menuEntries = entries
        }
    }

    private fun setupNavigation() {
        // State is reset even when the activity is not an AbstractActivity; in that case no
        // navigation happens.
        resetStepState()
        (activity as? AbstractActivity)?.let { activity ->
            navigateToCoachNotifications(activity)
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter =
            GenericRecyclerViewAdapter(buildMenuEntries())
        recyclerView.addDivider()
    }

    private fun scheduleScrollToNotifications() {
        val recyclerView = coachBinding.recyclerView
        setupRecyclerView(recyclerView)
        refreshStep()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                val currentBinding = coachBinding
                val childrenRecyclerView = currentBinding.recyclerView
                // indexOfFirst gives -1 when NOTIFICATIONS is absent. children holds only attached
                // rows, so elementAt matches adapter positions only while the list shows its first
                // row.
                val indexToScrollTo = menuEntries
                    .indexOfFirst { it.model == MenuEntry.NOTIFICATIONS }
                val viewToFocus = childrenRecyclerView.children.elementAt(indexToScrollTo)
                setFocusedView(viewToFocus)

                // Example: recycler y 300 and row height 100 give offset 200, so the arrow lands
                // at row y + 200.
                val offset = childrenRecyclerView.y - viewToFocus.height

                highlightView(viewToFocus, offset)
            },
            400
        )
    }

    private fun highlightView(viewToFocus: View, offset: Float) {
        stepBinding.overlayBinding.apply {
            // Arrow points at the focused item, title sits above the arrow
            arrow.setImageResource(R.drawable.coach_notifications_arrow)
            arrow.y = viewToFocus.y + offset

            // Example: arrow y 500, arrow height 80 and title height 40 put the title at 500 - 80
            // - 20 = 400.
            titleView.y = arrow.y - arrow.height - titleView.height / 2
            titleView.text = getString(R.string.coach_notifications_coach_step_title)

            titleView.animateAlpha(400L).start()

            arrow.animateAlpha(400L).start()
        }
    }

    override fun getOverlay(): TutorialOverlay {
        return overlayBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepBinding.contentContainer.addView(coachBinding.root)
        scheduleScrollToNotifications()
        // This runs before the posted runnable fires, so title and arrow are hidden first and only
        // revealed by highlightView 400 ms later.
        hideTutorialViews()
    }
}
