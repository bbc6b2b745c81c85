package fr.lantabex.pulsar.sdk.platform

interface RemoteMessaging {
    fun getData(): Map<Any, Any>
    /**
     * May return null.
     */
    fun getNotification(): Any?
}
