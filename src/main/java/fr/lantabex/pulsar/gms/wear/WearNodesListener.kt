/*
 * Converts platform Node results into WearNode values carrying each node's id and display name,
 * then forwards that list.
 */
package fr.lantabex.pulsar.gms.wear

import com.google.android.gms.wearable.Node
import fr.lantabex.pulsar.sdk.utils.wear.WearNode

private class WearNodesListener(
    private val onSuccessListener: (List<WearNode>) -> Unit
) : (List<Node>) -> Unit {
    override fun invoke(nodes: List<Node>) {
        onSuccessListener(nodes.map { WearNode(id = it.id, name = it.displayName) })
    }
}
