/*
 * Abstraction for reading a current lifecycle state, so callers need not depend on
 * ProcessLifecycleOwner directly.
 */
package fr.lantabex.pulsar.sdk.utils.lifecycle

import androidx.lifecycle.Lifecycle

interface LifecycleProvider {
    fun currentState(): Lifecycle.State
}
