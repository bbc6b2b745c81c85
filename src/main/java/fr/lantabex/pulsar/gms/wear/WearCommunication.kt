/*
 * Sends data from an Activity to the connected wearable nodes. A node lookup through
 * WearConnection runs first, and only when it succeeds does each found node get the same bytes on
 * the given path. sendToUsers builds those bytes by serializing a user list with the object
 * mapper.
 */
package fr.lantabex.pulsar.gms.wear

import android.app.Activity
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.wear.WearPathType
import fr.lantabex.pulsar.sdk.domain.model.wear.WearUserParameters
import fr.lantabex.pulsar.sdk.platform.WearCommunicationManager
import timber.log.Timber

internal class WearCommunication(private val wearConnection: WearConnection, private val objectMapper: ObjectMapperWrapper) :
    WearCommunicationManager {

    override fun sendToUsers(activity: Activity, users: List<*>) {
        // Elements that are not UserParameters are dropped, and an empty list is still serialized.
        val wearUsers: List<WearUserParameters> = users.filterIsInstance<UserParameters>().map { WearUserParameters(it) }
        // Kotlin's toByteArray encodes the string as UTF-8.
        val message =  objectMapper.writeAsString(wearUsers).toByteArray()
        sendMessage(activity, message, WearPathType.SEND_USERS.path)
    }

    fun sendMessage(activity: Activity, message: ByteArray, path: String) {
        // Sending happens later, in the lookup's success callback, so this returns before any
        // message goes out. When no nodes are found, nothing is sent.
        wearConnection.findConnectedNodes(activity, { nodes ->
            sendMessageToNodes(nodes, activity, message, path)
        })
    }

    private fun sendMessageToNode(node: Node, activity: Activity, message: ByteArray, path: String) {
        Timber.d("Sending message [$message] to ${node.id}")
        Wearable.getMessageClient(activity).sendMessage(node.id, path, message)
    }

    private fun sendMessageToNodes(nodes: List<Node>, activity: Activity, message: ByteArray, path: String) {
        nodes.forEach { sendMessageToNode(it, activity, message, path) }
    }
}
