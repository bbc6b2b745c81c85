/*
 * Installs a debounced click listener on a view, with a default window of 500 ms between accepted
 * clicks.
 */
package fr.lantabex.pulsar.ui.utils

import android.view.View

fun View.setDebouncedClickListener(
    delayInMilliSeconds: Long = 500L,
    action: () -> Unit
) {
    val clickListener = OnDebouncedClickListener(delayInMilliSeconds, action)
    setOnClickListener(clickListener)
}
