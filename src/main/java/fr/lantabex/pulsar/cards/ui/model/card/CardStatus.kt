package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.AttrRes

import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

/**
 * Defines the card status
 *
 * @property displayBanner banner display value (true-> display -- false-> not displayed)
 * @property statusCode card status code
 * @property statusLabel status label
 * @property textColor status color
 * @property alphaCard alpha value depend of status
 */
internal data class CardStatus(
    val displayBanner: Boolean = false,
    val statusCode: CardStatusCode = CardStatusCode.ACTIVE,
    val statusLabel: StringFactory = empty(),
    @AttrRes
    val textColor: Int = android.R.attr.textColorPrimary,
    val alphaCard: Float = 1f
)
