package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.StringRes

import fr.lantabex.pulsar.cards.R

/**
 * Contains the list of the available switches for actions in the card menu
 */
enum class CardMenuItemActionSwitch(@StringRes val value: Int) {
    /**
     * Each switch action holds the string resource id of its label in value.
     */
    LOCKING(R.string.K2),
    CASH_WITHDRAW(R.string.B2),
    ABROAD_PAYMENT(R.string.x2),
    DIGITAL_ABROAD_PAYMENT(R.string.C2),
    REMOTE_PAYMENT(R.string.F2)
}
