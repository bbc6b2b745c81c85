package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.DrawableRes

import fr.lantabex.pulsar.cards.R

/**
 * Contains the list of the available pictos for actions in the card menu
 */
enum class CardMenuItemActionPicto(
    @DrawableRes val value: Int,
    val font: String? = null,
) {
    /**
     * Only SAMSUNG_PAY sets a font asset path; the other entries leave font null.
     */
    SAMSUNG_PAY(R.drawable.H, "fonts/SamsungOne-400_v1.0.ttf"),
    VISA_BENEFITS(R.drawable.d),
    CARD_STATE_INFO(R.drawable.i)
}
