/*
 * Abstracts a received remote message: a string data map and an untyped notification.
 */
package fr.lantabex.pulsar.sdk.platform

interface RemoteMessaging {
    fun getData(): Map<String, String>
    fun getNotification(): Any?
}
