/*
 * Adapts MotionLayout's transition listener to four assignable lambdas, one per callback, and
 * passes every argument through unchanged. Each lambda is lateinit, so all four must be assigned
 * before the layout fires any transition event.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionListenerAdapter : MotionLayout.TransitionListener {

    /**
     * The first callback whose lambda is unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var onStarted: (MotionLayout, Int, Int) -> Unit
    lateinit var onChange: (
        MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) -> Unit
    lateinit var onCompleted: (MotionLayout, currentId: Int) -> Unit
    lateinit var onTrigger: (
        MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) -> Unit

    override fun onTransitionChange(
        view: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        onChange(view, startId, endId, progress)
    }

    override fun onTransitionCompleted(view: MotionLayout, currentId: Int) {
        onCompleted(view, currentId)
    }

    override fun onTransitionStarted(view: MotionLayout, startId: Int, endId: Int) {
        onStarted(view, startId, endId)
    }

    override fun onTransitionTrigger(
        view: MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
        onTrigger(view, triggerId, positive, progress)
    }
}
