package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.animateBetween
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.fadeOut
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

/**
 * An object that contains helper functions around the view highlighting mechanism
 *
 * @param highlightMargin the margin around the focused views
 * @param highlightRadius the radius of the border radius of the focused views
 * @param topOffset an optional vertical offset used to compute the rectangles bounds
 * @param onUpdate the callback called each frame when the highlighter animation is running
 */
class ViewHighlighterDelegate(
    private val highlightMargin: Float,
    private val highlightRadius: Float,
    private val topOffset: Int?,
    private val onUpdate: (RectangularFocus) -> Unit
) {
    /**
     * Only the latest animator is kept, so a later change or a cancel stops that one.
     */
    private var runningAnimator: Animator? = null

    /**
     * The focus change transition animator, kept so a later change or a cancel stops it.
     */
    private var transitionAnimator: Animator? = null

    /**
     * Starts the pulsing animator
     *
     * @param rect the shape to pulse on
     */
    private fun startAnimation(rect: RectangularFocus) {
        // The pulse waits 200 ms, so in a focus change it starts halfway through the 400 ms
        // transition.
        runningAnimator = rect.createPulseAnimator(onUpdate = onUpdate).apply {
            duration = 400L
            startDelay = 200L
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Factory function to create [RectangularFocus] from [View]
     */
    fun createFocus(view: View): RectangularFocus {
        // A null topOffset counts as no vertical shift.
        return FocusView(view, radius = highlightRadius, offsetStatusBar = topOffset.orZero())
            .toRectangularFocus(margin = highlightMargin)
    }

    /**
     * 1. Cancel the running animator
     * 2. Animate from the old focus to the new one
     * 3. Start the pulse animation on the new focus
     */
    fun animateFocusChange(
        oldFocus: RectangularFocus,
        newFocus: RectangularFocus
    ) {
        // Cancel first so two animators never drive onUpdate at the same time.
        runningAnimator?.cancel()
        transitionAnimator?.cancel()
        val animatorFadeRectanglesToShowCase = oldFocus
            .animateBetween(
                end = newFocus,
                onUpdate = onUpdate
            ).apply {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }

        // The transition is held apart from the pulse animator that startAnimation stores.
        transitionAnimator = animatorFadeRectanglesToShowCase

        startAnimation(newFocus)
    }

    /**
     * 1. Run the fade animation on the focus
     * 2. Start the pulse animation on it
     */
    fun animateFocus(focus: RectangularFocus) {
        // The fade animator is never stored, so cancelAnimation stops only the pulse.
        focus.fadeOut(onUpdate = onUpdate).start()

        startAnimation(rect = focus)
    }

    fun cancelAnimation() {
        runningAnimator?.cancel()
        transitionAnimator?.cancel()
        // Clearing the reference makes a repeated cancel do nothing.
        runningAnimator = null
        transitionAnimator = null
    }
}
