/*
 * Holds the display data for one card, with defaults so it can be built with no arguments. It
 * derives the expiration year, a formatted expiration label and a PAN suffix from its string
 * fields.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.model.mobpay.DigitalCard
import fr.lantabex.pulsar.cards.ui.model.mobpay.Eligibility
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal data class CardUiModel(
    val id: String = "",
    val visualName: String = "",
    val productCode: String = "",
    val pan: String = "",
    val productLabel: String = "",
    val expirationDate: String = "",
    val holder: CardHolder = CardHolder(),
    val cardStatus: CardStatus = CardStatus(),
    val blockedCardInfo: BlockedCardInfo = BlockedCardInfo(),
    val shippingInfo: ShippingInfo = ShippingInfo(),
    val eligibility: Eligibility = Eligibility(),
    var digitalCard: DigitalCard = DigitalCard(),
    var hasDigitalSecretCode: Boolean = false
) {

    /**
     * Takes the first four characters, e.g. "202705" gives "2027"; a shorter date yields ""
     * instead of throwing.
     */
    val expirationYear: String
        get() = if (expirationDate.length>=4) expirationDate.slice(IntRange(0, 3)) else ""

    // Formatted label built from the two last digits of the expiration year
    val formattedExpirationDate: StringFactory
        get() = fromResources(
            R.string.w1,
            if (expirationDate.length>=4) expirationDate.slice(IntRange(2, 3)) else ""
        )

    /**
     * Returns the last nine characters, or the whole pan if it is shorter.
     */
    fun lastPanNumbers() = pan.takeLast(9)

    companion object {
        const val ECB_ICON_VISUAL = "ecb.dark"
    }
}
