package fr.lantabex.pulsar.cards.ui.utils

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.R

/**
 * String resource ids that the card widgets and mobile payment models refer to by name.
 */
internal object StringResources {
    @StringRes
    val noThresholds: Int = R.string.thresholds_no_thresholds

    @StringRes
    val mobPayServiceActivated: Int = R.string.mobpay_service_activated

    @StringRes
    val mobPayAddCard: Int = R.string.mobpay_add_card

    @StringRes
    val mobPayCardActivated: Int = R.string.mobpay_card_activated
}
