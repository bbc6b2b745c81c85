/*
 * Exposes the SDK logging tree provider in this package, passing the configuration and delegate
 * through unchanged.
 */
package fr.lantabex.pulsar.dev.log

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.LoggingTreeDelegate
import fr.lantabex.pulsar.sdk.utils.LoggingTreeProvider

class LoggingTree(pulsarConf: PulsarConfiguration, delegate: LoggingTreeDelegate): LoggingTreeProvider(pulsarConf, delegate)
