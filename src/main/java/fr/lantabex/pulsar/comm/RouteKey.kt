package fr.lantabex.pulsar.comm

interface RouteKey {
    fun getRoute(): String?

    fun getDefaultRoute(): String? {
        return null
    }
}
