/*
 * Animates rectangular highlights. The fades change only the alpha, while animateBetween moves,
 * resizes and re-rounds a rectangle between two shapes. Each animator is returned unstarted and
 * reports every frame as a new RectangularFocus through onUpdate.
 */
@file:JvmName("RectangularFocusKt")

package fr.lantabex.pulsar.sdk.ui.utils.highlighters

import android.animation.ValueAnimator

internal fun RectangularFocus.fadeIn(
    duration: Long = 200,
    onUpdate: (RectangularFocus) -> Unit
): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        addUpdateListener {
            // As alpha rises to 1, drawOverlay clears more of the inner rectangle, so fading in
            // reveals the focused area.
            onUpdate(copy(alpha = it.animatedValue as Float))
        }
    }
}

internal fun RectangularFocus.fadeOut(
    duration: Long = 200,
    onUpdate: (RectangularFocus) -> Unit
): ValueAnimator {
    return ValueAnimator.ofFloat(1f, 0f).apply {
        this.duration = duration
        addUpdateListener {
            onUpdate(copy(alpha = it.animatedValue as Float))
        }
    }
}

/**
 * A null receiver makes the highlight grow out of the centre point of the end rectangle; no
 * duration is set here.
 */
internal fun RectangularFocus?.animateBetween(
    end: RectangularFocus,
    onUpdate: (RectangularFocus) -> Unit
): ValueAnimator {
    // With end x=10, y=20, w=100, h=40, this gives x=60, y=40, width=0, height=0.
    val from = this ?: RectangularFocus(
        // no start given: derive one from the end rectangle
        x = end.x + end.width / 2,
        y = end.height / 2 + end.y,
        width = 0f,
        height = 0f,
        margin = 0f,
        radius = 0f
    )

    return ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            val t = it.animatedFraction // between 0 and 1
            val animated = interpolate(from, end, t)
            onUpdate(animated)
        }
    }
}

/**
 * This is a linear blend: start 60, end 10 and t 0.5 give 35.
 */
private fun lerp(start: Float, end: Float, t: Float): Float {
    return start * (1 - t) + end * t
}

internal fun interpolate(
    start: RectangularFocus,
    end: RectangularFocus,
    t: Float,
): RectangularFocus {
    // Alpha is not interpolated, so every intermediate shape is drawn at the default alpha of 1.
    return RectangularFocus(
        x = lerp(start.x, end.x, t),
        y = lerp(start.y, end.y, t),
        width = lerp(start.width, end.width, t),
        height = lerp(start.height, end.height, t),
        margin = lerp(start.margin, end.margin, t),
        radius = lerp(start.radius, end.radius, t)
    )
}
