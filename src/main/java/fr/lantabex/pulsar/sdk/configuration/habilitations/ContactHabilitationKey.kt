/*
 * Declares the contact module's one HabilitationKey; the trailing comma is legal Kotlin.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class ContactHabilitationKey : HabilitationKey {
    CONTACT_ADVISOR_ENABLED,
}
