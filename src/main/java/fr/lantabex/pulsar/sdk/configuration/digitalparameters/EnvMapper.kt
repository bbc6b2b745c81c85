/*
 * Declares EnvMapper as a public interface without any members.
 */
package fr.lantabex.pulsar.sdk.configuration.digitalparameters

public interface EnvMapper
