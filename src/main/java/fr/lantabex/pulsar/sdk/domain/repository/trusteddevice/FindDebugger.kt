package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import android.os.Debug

internal object FindDebugger {
    /**
     * True while a debugger is connected, or while the process waits for one to attach.
     */
    val isDebuggerAttached: Boolean
        get() = Debug.isDebuggerConnected() || Debug.waitingForDebugger()
}
