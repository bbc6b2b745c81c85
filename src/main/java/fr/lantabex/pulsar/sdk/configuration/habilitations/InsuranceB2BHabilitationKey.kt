/*
 * Declares the single HabilitationKey constant of the B2B insurance module.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class InsuranceB2BHabilitationKey : HabilitationKey {
    INSURANCE_B2B_EXTRA_MENU_ENTRY
}
