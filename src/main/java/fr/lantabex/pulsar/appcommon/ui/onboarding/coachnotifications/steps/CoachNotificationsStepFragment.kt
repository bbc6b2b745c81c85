/*
 * Base for the coach notification step fragments. It binds the shared tutorial layout, injects the
 * tutorial flow through Koin, and draws a rounded rectangular highlight on the overlay each
 * subclass returns from tutorialOverlay. highlightView builds a focus around a view, draws it,
 * fades it and starts a pulse animator. That animator is kept so cancelAnimator can stop it before
 * moving to the next step or dismissing.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.CoachNotificationsAccountsTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.CoachNotificationsApplicationTutorial
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.fadeOut
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import org.koin.android.ext.android.inject

abstract class CoachNotificationsStepFragment(layout: Int) : AbstractFragment(layout) {
    abstract fun tutorialOverlay(): TutorialOverlay

    protected val tutorial: CoachNotificationsApplicationTutorial by inject()
    protected val binding: CoachNotificationsAccountsTutorialFragmentBinding by createViewBindingDelegate(
        CoachNotificationsAccountsTutorialFragmentBinding::bind
    )
    /**
     * The pixel padding around the focused view; subclasses also use it to place content below the
     * highlight.
     */
    protected val highlightMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.small_margin).toFloat()
    }
    private val highlightRadius by lazy {
        resources.getDimensionPixelSize(R.dimen.highlight_radius).toFloat()
    }

    /**
     * Holds only the pulse animator; the fade-out started in highlightView is not stored here.
     */
    private var animator: Animator? = null
    private var currentFocus: RectangularFocus? = null

    protected fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    protected fun dismissTutorial() {
        cancelAnimator()
        tutorial.finish()
    }

    /**
     * applyFocus draws the static rectangle at once, the fade-out then redraws it on each update
     * through applyFocus, and the pulse writes straight to the overlay's highlighter.
     */
    fun highlightView(view: View) {
        buildFocus(view)
            .also(::applyFocus)
            .also { it.fadeOut(onUpdate = ::applyFocus).start() }
            .also(::animateNavbarMargin)
    }

    /**
     * The pulse runs for 400 ms, starts after a 200 ms delay, and eases in and out; each animated
     * focus value replaces the overlay's highlighter.
     */
    private fun animateNavbarMargin(focus: RectangularFocus) {
        animator = focus.createPulseAnimator {
            tutorialOverlay().highlighter = it
        }.apply {
            duration = 400L
            startDelay = 200L
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun buildFocus(view: View): RectangularFocus {
        // Passes the status bar height so focus coordinates line up with the overlay, or 0 when no
        // activity is attached.
        val topOffset = activity?.getStatusBarHeight().orZero()
        return FocusView(view, radius = highlightRadius, offsetStatusBar = topOffset)
            .toRectangularFocus(highlightMargin)
    }

    private fun applyFocus(value: RectangularFocus) {
        currentFocus = value
        tutorialOverlay().highlighter = value
    }

    /**
     * Shows the bottom image; tapping it cancels the pulse and finishes the tutorial.
     */
    protected fun enableDismissOnTap() {
        with(binding.overlay) {
            bottomImage.visibility = View.VISIBLE
            bottomImage.setOnClickListener {
                dismissTutorial()
            }
        }
    }
}
