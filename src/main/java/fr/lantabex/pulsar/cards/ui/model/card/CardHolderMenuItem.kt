/*
 * Pairs each card holder type with the code that getTypeByCode matches and a display string label.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.StringRes

import fr.lantabex.pulsar.cards.R

/**
 * Defines card user's type
 *
 */
enum class CardHolderMenuItem(val code: String, @StringRes val label: Int) {
    OWNED("TITU", R.string.n2),
    THIRD_PARTY("TIER", R.string.p2),
    E_CARD("ECB", R.string.m2),
}
