/*
 * Connectivity check that the interceptor consults before each request is sent.
 */
package fr.lantabex.pulsar.comm.utils.network

internal interface NetworkUtils {
    fun isConnected(): Boolean
}
