package fr.lantabex.pulsar.ui.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Creates an [ObjectAnimator] which animates View alpha property
 * @param view the view which ALPHA property is to be animated
 * @param toAlpha the value taken by the alpha at the end of the animation (default 1f)
 */
fun createAlphaAnimator(view: View, toAlpha: Float = 1f): ObjectAnimator =
    ObjectAnimator.ofFloat(view, View.ALPHA, toAlpha)

/**
 * Animates View alpha property, making the view visible first if it is not
 * @param toAlpha the value taken by the alpha at the end of the animation (default 1f)
 * @param animDuration the duration of the animation in Ms (default 200)
 * @param delay the delay in Ms to apply before the start of the animation (default 0)
 */
fun View.animateAlpha(
    animDuration: Long = 200L,
    delay: Long = 0,
    toAlpha: Float = 1f
): ViewPropertyAnimator =
    if (visibility == View.VISIBLE) {
        // An already visible view fades from its current alpha.
        animate()
            .alpha(toAlpha)
            .setDuration(animDuration)
            .setStartDelay(delay)
    } else {
        // A hidden view is first made transparent so it fades in instead of appearing at its
        // previous alpha.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(toAlpha)
            .setDuration(animDuration)
            .setStartDelay(delay)
    }

/**
 * Fades out the current view
 * @param animDuration the duration of the animation in Ms (default 200)
 * @param delay the delay in Ms to apply before the start of the animation (default 0)
 */
fun View.fadeOut(
    animDuration: Long = 200L,
    delay: Long = 0
): ViewPropertyAnimator =
    animate()
        .alpha(0f)
        .setDuration(animDuration)
        .setStartDelay(delay)
        .withEndAction { this.resetAfterFadeOut() }

/**
 * INVISIBLE keeps the layout space. Alpha goes back to 1 so a later plain show is fully opaque.
 */
private fun View.resetAfterFadeOut() {
    visibility = View.INVISIBLE
    alpha = 1f
}

/**
 * Unlike fadeOut, this leaves visibility and alpha at their end values.
 */
fun createFadeOutAnimator(view: View): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f)


fun resetTranslationY(view: View) {
    view.translationY = 0f
}

fun View.shake(onAnimEnd: (() -> Unit)?) {
    // Keyframes 0, -20, 20, 0 px. repeatCount 5 gives 6 runs of 60 ms, about 360 ms, ending at
    // offset 0.
    ValueAnimator.ofFloat(0f, -20f, 20f, 0f).apply {
        repeatCount = 5
        duration = 60L
        addUpdateListener { applyShakeOffset(it) }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Also reached after cancel, since Android calls onAnimationEnd after
                // onAnimationCancel.
                onAnimEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        start()
    }
}

private fun View.applyShakeOffset(it: ValueAnimator) {
    // The cast holds because the animator comes from ofFloat.
    translationX = it.animatedValue as Float
}

/**
 * Slides from offset back to the rest position 0. createSlideOutAnimator does the reverse.
 */
fun createSlideInAnimator(
    view: View,
    offset: Float
): ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offset, 0f)

fun createSlideOutAnimator(
    view: View,
    offset: Float
): ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, offset)
