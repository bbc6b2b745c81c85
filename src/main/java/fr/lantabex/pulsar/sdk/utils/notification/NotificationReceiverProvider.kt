/*
 * Adds an init entry point to the push message receiver contract.
 */
package fr.lantabex.pulsar.sdk.utils.notification

import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver

interface NotificationReceiverProvider : PushMessageReceiver {

    fun init()

}
