/*
 * Serves the shared screen list, followed by the configuration's airshipScreens, as the SDK's
 * screen provider.
 */
package fr.lantabex.pulsar.app.ui.lifecycle

import fr.lantabex.pulsar.app.configuration.airshipScreens
import fr.lantabex.pulsar.app.ui.lifecycle.screens as commonScreens
import fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenProvider

internal class PulsarAirshipScreenProvider : AirshipScreenProvider {
    /**
     * Built once per instance by joining the two lists.
     */
    private val screens: List<Pair<Class<*>, String>> = commonScreens + airshipScreens

    override fun getScreens() = screens
}
