/*
 * Defines the DSL marker that stops nested configuration builder lambdas from implicitly calling
 * the members of outer builders.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

@DslMarker
public annotation class PulsarConfigDsl
