/*
 * Holds the Tealium, AppDynamics, Kameleoon and waiting-room settings and packs them into one
 * ExternalApiConfiguration; each setter replaces its whole value. The first three start with
 * default values built from empty strings, so build succeeds for them untouched. The waiting room
 * has no default and must be set before build.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.configuration.AppDynamicsConfig
import fr.lantabex.pulsar.sdk.configuration.ExternalApiConfiguration
import fr.lantabex.pulsar.sdk.configuration.KameleoonConfig
import fr.lantabex.pulsar.sdk.configuration.TealiumConfig
import fr.lantabex.pulsar.sdk.configuration.WaitingRoomConfig
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.ApplicationMarketCode

@PulsarConfigDsl
public class ExternalConfigBuilder {
    /**
     * Default Tealium setup: empty identifiers, no profile, and the private-application market
     * code.
     */
    private var tealium = TealiumConfig(
        account = "",
        profile = null,
        datasourceId = "",
        environment = "",
        appName = "",
        defaultBankCode = "",
        marketCode = ApplicationMarketCode.PRIVATE_APPLICATION
    )
    private var appDynamics = AppDynamicsConfig("", "", "")
    private var kameleoon = KameleoonConfig()

    /**
     * Stays null until setWaitingRoom receives a non-null value; passing null again clears it, and
     * build then throws IllegalStateException.
     */
    private var waitingRoom: WaitingRoomConfig? = null

    public fun setTealium(value: TealiumConfig) {
        tealium = value
    }

    public fun setAppDynamics(value: AppDynamicsConfig) {
        appDynamics = value
    }

    public fun setKameleoon(value: KameleoonConfig) {
        kameleoon = value
    }

    public fun setWaitingRoom(value: WaitingRoomConfig?) {
        waitingRoom = value
    }

    public fun build(): ExternalApiConfiguration {
        return ExternalApiConfiguration(
            tealiumConfig = tealium,
            appDynamicsConfig = appDynamics,
            kameleoonConfig = kameleoon,
            waitingRoomConfig = waitingRoom ?: error("Waiting room config missing")
        )
    }
}
