/*
 * Declares a single apply step, taking no arguments and returning nothing.
 */
package fr.lantabex.pulsar.sdk.configuration

/**
 * LegacyConfigurationHelper
 */
interface LegacyConfigurationHelper {

    fun apply()
}
