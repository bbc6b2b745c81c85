/*
 * Sends an untyped list of users from a given activity.
 */
package fr.lantabex.pulsar.sdk.platform

import android.app.Activity

interface WearCommunicationManager {
    fun sendToUsers(activity: Activity, users: List<*>)
}
