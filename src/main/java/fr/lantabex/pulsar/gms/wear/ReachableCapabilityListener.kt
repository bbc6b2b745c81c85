/*
 * Handles a capability lookup result by overwriting the shared node list of the given
 * WearConnection with the result's nodes. It forwards the result only when at least one node
 * advertises the capability.
 */
package fr.lantabex.pulsar.gms.wear

import com.google.android.gms.wearable.CapabilityInfo
import timber.log.Timber

private class ReachableCapabilityListener(
    private val wearConnection: WearConnection,
    private val onSuccessListener: (CapabilityInfo) -> Unit
) : (CapabilityInfo) -> Unit {
    override fun invoke(result: CapabilityInfo) {
        wearConnection.nodes.apply {
            // Clearing first leaves the list holding this result alone, even when that result is
            // empty.
            clear()
            addAll(result.nodes)
            if (result.nodes.isEmpty()) {
                Timber.d("No capability advertised :/")
            } else {
                Timber.d("Searched capability: ${result.name} Nodes found: ${wearConnection.nodes.map { it.displayName }}")
                onSuccessListener(result)
            }
        }
    }
}
