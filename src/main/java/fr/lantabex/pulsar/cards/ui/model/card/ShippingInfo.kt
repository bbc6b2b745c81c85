/*
 * Groups optional shipping dates for a card; the order and delivery dates are parsed values, while
 * the expedition date stays raw text.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import java.time.LocalDateTime

data class ShippingInfo(
    val newCardOrderDate: LocalDateTime? = null,
    val deliveryDate: LocalDateTime? = null,
    val expeditionDate: String? = null,
)
