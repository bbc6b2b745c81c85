/*
 * Transition listener that forwards each of the five lifecycle events, with its transition, to the
 * matching lambda property. Every property is lateinit, so all five must be set before the
 * listener is attached. An event that reaches an unset property throws
 * UninitializedPropertyAccessException.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.transition.Transition

internal class TransitionCallbacks : Transition.TransitionListener {

    lateinit var onStartAction: (Transition) -> Unit
    lateinit var onEndAction: (Transition) -> Unit
    lateinit var onCancelAction: (Transition) -> Unit
    lateinit var onPauseAction: (Transition) -> Unit
    lateinit var onResumeAction: (Transition) -> Unit

    override fun onTransitionCancel(transition: Transition) {
        onCancelAction.invoke(transition)
    }

    override fun onTransitionEnd(transition: Transition) {
        onEndAction.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        onPauseAction.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        onResumeAction.invoke(transition)
    }

    override fun onTransitionStart(transition: Transition) {
        onStartAction.invoke(transition)
    }

}
