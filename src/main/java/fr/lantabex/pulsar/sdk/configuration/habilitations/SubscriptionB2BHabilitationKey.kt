/*
 * Declares the single HabilitationKey constant of the B2B subscription module.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class SubscriptionB2BHabilitationKey : HabilitationKey {
    SUBSCRIPTION_MANAGEMENET_B2B_EXTRA_MENU_ENTRY
}
