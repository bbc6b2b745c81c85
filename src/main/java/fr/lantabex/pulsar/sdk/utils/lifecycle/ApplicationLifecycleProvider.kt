/*
 * Reports the lifecycle state of the whole app process, not of a single activity. The state is
 * read afresh on every call.
 */
package fr.lantabex.pulsar.sdk.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class ApplicationLifecycleProvider : LifecycleProvider {
    override fun currentState(): Lifecycle.State =
        ProcessLifecycleOwner.get().lifecycle.currentState
}
