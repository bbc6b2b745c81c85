/*
 * Runs the action on the first checked change, then ignores further changes until a timer posted
 * on the button re-enables it after the given delay.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.widget.CompoundButton

class OnDebouncedCheckedChangedListener(
    private val delayInMilliSeconds: Long,
    private val action: (CompoundButton?, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    private var ready = true

    /**
     * Enables or disables handling of checked changes.
     */
    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (ready) {
            ready = false
            // With a null button no timer is posted, so only setReady(true) re-enables it.
            compoundButton?.postDelayed({ setReady(true) }, delayInMilliSeconds)
            action(compoundButton, isChecked)
        }
    }
}
