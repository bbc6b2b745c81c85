/*
 * Exposes the header whose title and description CardFraudAlertOperationHeaderAdapter displays.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.adapters

import fr.lantabex.pulsar.cards.ui.model.fraudalert.CardFraudAlertOperationHeader

internal interface CardFraudAlertOperationHeaderAdapterData {
    val header: CardFraudAlertOperationHeader
}
