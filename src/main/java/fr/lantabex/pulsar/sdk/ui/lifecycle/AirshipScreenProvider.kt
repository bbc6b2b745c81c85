/*
 * Supplies the pairs of activity class and screen name to record.
 */
package fr.lantabex.pulsar.sdk.ui.lifecycle

interface AirshipScreenProvider {
    fun getScreens(): List<Pair<Class<*>, String>>
}
