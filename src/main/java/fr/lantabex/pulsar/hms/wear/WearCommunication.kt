package fr.lantabex.pulsar.hms.wear

import android.app.Activity

import fr.lantabex.pulsar.sdk.platform.WearCommunicationManager

/**
 * Implementation of communication with wear for Mobile Services.
 */
class WearCommunication : WearCommunicationManager {
    override fun sendToUsers(activity: Activity, users: List<*>) {}
}
