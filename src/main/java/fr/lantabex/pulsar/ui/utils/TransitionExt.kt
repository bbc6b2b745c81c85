/*
 * Attaches a lambda-based listener to a Transition and fills any omitted callback with a no-op, so
 * every TransitionCallbacks property is set before events arrive.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.transition.Transition

internal inline fun Transition.addListener(
        crossinline onStart: (Transition) -> Unit = { _ -> },
        crossinline onEnd: (Transition) -> Unit = { _ -> },
        crossinline onCancel: (Transition) -> Unit = { _ -> },
        crossinline onPause: (Transition) -> Unit = { _ -> },
        crossinline onResume: (Transition) -> Unit = { _ -> }
) = addListener(
        TransitionCallbacks().apply {
            // Wrapping each crossinline parameter in a new lambda lets it be stored in a property
            // of the listener object.
            onStartAction = { onStart(it) }
            onEndAction = { onEnd(it) }
            onCancelAction = { onCancel(it) }
            onPauseAction = { onPause(it) }
            onResumeAction = { onResume(it) }
        }
)
