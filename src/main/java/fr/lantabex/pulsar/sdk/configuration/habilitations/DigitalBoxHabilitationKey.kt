/*
 * Declares the single HabilitationKey constant of the digital box module.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class DigitalBoxHabilitationKey : HabilitationKey {
    DIGITAL_BOX,
}
