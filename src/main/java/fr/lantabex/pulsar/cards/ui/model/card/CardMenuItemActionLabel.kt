/*
 * Maps each card menu action to the string resource id of its label, so callers pick an entry and
 * resolve value to get the displayed text.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.StringRes

import fr.lantabex.pulsar.cards.R

enum class CardMenuItemActionLabel(@StringRes val value: Int) {
    THRESHOLDS(R.string.L2),
    SECRET_CODE(R.string.H2),
    SERVICE_DETAILS(R.string.A2),
    INSURANCE(R.string.E2),
    BENEFITS(R.string.y2),
    VISA_BENEFITS(R.string.A4),
    SAMSUNG_PAY(R.string.G2),
    BLOCKING(R.string.z2),
    DIGITAL_CARD_VISUALIZATION(R.string.D2),
    CARD_STATE_INFO(R.string.J2),
    ECB_THRESHOLD(R.string.V5),
    ECB_INSURANCE(R.string.T5)
}
