/*
 * Supplies a no-op MotionLayout trigger callback that ignores the trigger id, the direction flag
 * and the progress.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.constraintlayout.motion.widget.MotionLayout

private object DefaultOnTrigger : (MotionLayout, Int, Boolean, Float) -> Unit {
    override fun invoke(layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
