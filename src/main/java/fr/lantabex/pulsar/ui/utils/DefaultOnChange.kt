/*
 * Supplies a no-op MotionLayout progress callback that ignores the layout, both state ids and the
 * progress.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.constraintlayout.motion.widget.MotionLayout

private object DefaultOnChange : (MotionLayout, Int, Int, Float) -> Unit {
    override fun invoke(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
}
