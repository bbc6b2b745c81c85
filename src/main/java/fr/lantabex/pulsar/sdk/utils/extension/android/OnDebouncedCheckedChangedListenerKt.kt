/*
 * Wraps the action in OnDebouncedCheckedChangedListener and sets it on the SafeSwitch, so changes
 * within the window, one second by default, are ignored.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.widget.CompoundButton
import fr.lantabex.pulsar.ui.widget.SafeSwitch

fun SafeSwitch.setOnDebouncedCheckedChanged(
    delayInMilliSeconds: Long = 1000,
    action: (CompoundButton?, Boolean) -> Unit
) {

    setOnCheckedChangeListener(
        OnDebouncedCheckedChangedListener(
            delayInMilliSeconds = delayInMilliSeconds,
            action = action
        )
    )
}
