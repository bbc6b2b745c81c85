/*
 * Pairs a title and a description, both Android string resource ids.
 */
package fr.lantabex.pulsar.cards.ui.model.fraudalert

import androidx.annotation.StringRes

data class CardFraudAlertOperationHeader(
    @StringRes val title: Int,
    @StringRes val description: Int
)
