package fr.lantabex.pulsar.ui.utils

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

fun AnimatedVectorDrawableCompat.startLooping() {
    // Restarts on every end, so it loops until stopLooping. A drawable holds the loop callback once,
    // however often this is called.
    unregisterAnimationCallback(LoopCallback)
    registerAnimationCallback(LoopCallback)
    start()
}

/**
 * Removes the loop callback before stopping, as stop() ends the animation and the callback would
 * start it again.
 */
fun AnimatedVectorDrawableCompat.stopLooping() {
    unregisterAnimationCallback(LoopCallback)
    stop()
}

private object LoopCallback : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        (drawable as Animatable).start()
    }
}
