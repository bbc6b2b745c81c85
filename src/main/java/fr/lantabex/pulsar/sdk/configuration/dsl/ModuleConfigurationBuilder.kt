/*
 * Declares an empty builder type marked with the configuration DSL marker.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

@PulsarConfigDsl
public class ModuleConfigurationBuilder
