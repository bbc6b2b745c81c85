/*
 * Looks up the wearable nodes connected to the device and caches them in one mutable list. Both
 * this lookup and ReachableCapabilityListener overwrite that list.
 */
package fr.lantabex.pulsar.gms.wear

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import fr.lantabex.pulsar.sdk.platform.WearConnectionManager
import timber.log.Timber

class WearConnection : WearConnectionManager {

    private val connectedNodes: MutableList<Node> = mutableListOf()

    /**
     * Returns the cached list itself, not a copy, so callers can change it.
     */
    val nodes: MutableList<Node> get() = connectedNodes

    private fun getConnectedNodesTask(activity: Activity): Task<List<Node>> {
        return Wearable.getNodeClient(activity).getConnectedNodes()
    }

    fun findConnectedNodes(activity: Activity, onSuccessListener: (List<Node>) -> Unit) {
        Timber.d("Searching connected nodes ...")
        getConnectedNodesTask(activity)
            .addOnSuccessListener {
                // Only a successful task reaches this point. The callback receives the cached list
                // itself, which the next lookup clears and refills.
                connectedNodes.clear()
                connectedNodes.addAll(it)
                Timber.d("founded Nodes ${connectedNodes.map { it.displayName }}")
                onSuccessListener(connectedNodes)
            }
    }
}
