/*
 * Declares the single HabilitationKey constant of the cashing module.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class CashingHabilitationKey : HabilitationKey {
    CASHING
}
