/*
 * Supplies a no-op callback that takes a MotionLayout with start and end ids and does nothing.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.constraintlayout.motion.widget.MotionLayout

private object DefaultOnStarted : (MotionLayout, Int, Int) -> Unit {
    override fun invoke(layout: MotionLayout, startId: Int, endId: Int) {}
}
