/*
 * Maps each payment and withdrawal limit kind to the string resource id of its message, so the
 * screen can look up the label text.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.cards.R

enum class LimitDetailsStringResource(val message: Int) {
    GLOBAL_PAYMENT(R.string.W3),
    NATIONAL_PAYMENT(R.string.Y3),
    INTERNATIONAL_PAYMENT(R.string.X3),
    GLOBAL_WITHDRAWAL(R.string.a4),
    OWN_NETWORK_WITHDRAWAL(R.string.R3),
    NATIONAL_PARTNERS_WITHDRAWAL(R.string.V3),
    INTERNATIONAL_WITHDRAWAL(R.string.b4),
}
