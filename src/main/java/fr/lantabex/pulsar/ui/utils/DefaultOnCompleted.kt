/*
 * Supplies a no-op callback for a finished MotionLayout transition that ignores every argument.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.constraintlayout.motion.widget.MotionLayout

private object DefaultOnCompleted : (MotionLayout, Int) -> Unit {
    override fun invoke(layout: MotionLayout, currentId: Int) {}
}
