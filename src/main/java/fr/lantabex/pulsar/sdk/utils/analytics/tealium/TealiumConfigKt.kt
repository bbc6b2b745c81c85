/*
 * Builds the Tealium instance from the environment's external configuration, or returns null when
 * Tealium is disabled. A non-"prod" environment forces the "dev" log level. Each created instance
 * gets a new trace id stored as a volatile data source.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

import android.app.Application
import com.tealium.library.Tealium
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.isTealiumEnabled
import fr.lantabex.pulsar.sdk.utils.RandomManager

internal fun createTealiumInstance(app: Application, conf: PulsarConfiguration, randomManager: RandomManager): Tealium? {
    return if (conf.isTealiumEnabled) {
        val tealiumConfig = conf.environment.externalConfig.tealiumConfig
        val config = Tealium.Config.create(app, tealiumConfig.account, tealiumConfig.profile, tealiumConfig.environment)
        config.apply {
            setDatasourceId(tealiumConfig.datasourceId)
            if (tealiumConfig.environment != "prod") setForceOverrideLogLevel("dev")
        }
        // Pseudo random String of 8 lowercase letters used as Tealium trace id
        val traceId = (1..8).map { (randomManager.nextRandomDouble() * 26 + 'a'.code).toInt().toChar() }.joinToString("")

        // Registers the instance under the fixed name "tealium_instance".
        Tealium.createInstance("tealium_instance", config).apply {
            dataSources.volatileDataSources["tealium_trace_id"] = traceId
        }
    } else null
}
