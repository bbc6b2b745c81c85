/*
 * Declares the Koin module for this feature; it registers no definitions.
 */
package fr.lantabex.pulsar.loyaltyblue.configuration

import org.koin.dsl.module

val loyaltyBlueInjectionModule = module {
    // currently empty
}
