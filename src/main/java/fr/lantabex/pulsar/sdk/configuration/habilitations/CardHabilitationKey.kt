/*
 * Declares the two HabilitationKey constants of the card module.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class CardHabilitationKey : HabilitationKey {
    CARD_EXTRA_MENU_ENTRY,
    CARD_USER_IS_EASYNET
}
