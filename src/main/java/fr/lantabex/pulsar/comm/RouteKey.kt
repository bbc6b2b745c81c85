/*
 * Both routes default to null; implementations override whichever they supply.
 */
package fr.lantabex.pulsar.comm

interface RouteKey {
    fun getRoute(): String? = null

    fun getDefaultRoute(): String? {
        return null
    }
}
