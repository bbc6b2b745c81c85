@file:JvmName("CardHolderMenuItemKt")

package fr.lantabex.pulsar.cards.ui.model.card

/**
 * Get associates card user type
 *
 * @param code which is type card's code
 */
fun getTypeByCode(code: String): CardHolderMenuItem? {
    // Returns null when no entry's code matches; the comparison is exact and case-sensitive.
    return CardHolderMenuItem.entries.find { it.code == code }
}
