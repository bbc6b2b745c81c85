/*
 * Bundles the Tealium, AppDynamics, Kameleoon and waiting room settings into one data class, with
 * equality and copy over those four references.
 */
package fr.lantabex.pulsar.sdk.configuration

data class ExternalApiConfiguration(
    val tealiumConfig: TealiumConfig,
    val appDynamicsConfig: AppDynamicsConfig,
    val kameleoonConfig: KameleoonConfig,
    val waitingRoomConfig: WaitingRoomConfig
)
