/*
 * Holds one card's identity, display data and nested status, blocking, shipping, eligibility and
 * digital-card parts, with every field defaulted so a blank instance can be built. The expiration
 * values are derived from the raw expirationDate string each time they are read, and nothing is
 * cached.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.model.mobpay.DigitalCard
import fr.lantabex.pulsar.cards.ui.model.mobpay.Eligibility
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import java.time.LocalDate

internal data class Card(
    val id: String = "",
    val visualName: String = "",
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
     * Parsed again on every access with DateFormatter.compactYearMonth; any parse failure is
     * caught and turned into null instead of propagating.
     */
    val expirationLocalDate: LocalDate?
        get() = try {
            LocalDate.parse(expirationDate, DateFormatter.compactYearMonth)
        } catch (e: Throwable) {
            null
        }

    /**
     * Takes the first four characters, so "202712" gives "2027"; anything shorter than four
     * characters gives "".
     */
    val expirationYear: String
        get() = if (expirationDate.length >= 4) expirationDate.slice(0..3) else ""

    // Expiration label built from the two-digit year (characters 2..3 of the date)
    fun getExpirationDate(): StringFactory {
        // For "202712" the argument passed to R.string.r1 is "27"; a date shorter than four
        // characters passes "".
        return fromResources(R.string.r1,
            if (expirationDate.length >= 4) expirationDate.slice(2..3) else "")
    }

    /**
     * Keeps at most the last nine characters; a pan shorter than nine is returned whole.
     */
    fun lastPanNumbers(): String {
        return pan.takeLast(9)
    }
}
